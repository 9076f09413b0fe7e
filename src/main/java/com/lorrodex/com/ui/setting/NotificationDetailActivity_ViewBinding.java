/*
 * Butter Knife view binding for NotificationDetailActivity. It finds five required views in the
 * source view, which defaults to the window's decor view, writes them into the activity's fields,
 * and sends debounced back_img clicks to onClick. unbind nulls those fields, removes the click
 * listener, and throws IllegalStateException if called twice.
 */
package com.lorrodex.com.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  /**
   * Holds back_img only so that unbind can detach the listener set in the constructor.
   */
  private View view2f40;

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    // Delegates with the decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailActivity_ViewBinding(final NotificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2f40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.txt_orderno = Utils.findRequiredViewAsType(source, R.id.txt_orderno, "field 'txt_orderno'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_notification = Utils.findRequiredViewAsType(source, R.id.txt_notification, "field 'txt_notification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // target is nulled right after this check, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.textView_hometitle = null;
    target.txt_orderno = null;
    target.txt_date = null;
    target.txt_notification = null;

    view2f40.setOnClickListener(null);
    view2f40 = null;
  }
}
