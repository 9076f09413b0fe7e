/*
 * Looks up EndOrderActivity's four view fields by id under a root view. It attaches debounced
 * click listeners to back_img and rl_save that both call the activity's onClick, which tells them
 * apart by view id. unbind nulls the fields and detaches both listeners. The two clicked views are
 * kept in fields only so unbind can reach them.
 */
package com.lorrodex.com.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * Binds EndOrderActivity's title, order header and service rows container, and routes back_img
 * and rl_save to its onClick.
 */
public class EndOrderActivity_ViewBinding implements Unbinder {
  private EndOrderActivity target;

  private View backImgView;

  private View rlSaveView;

  public EndOrderActivity_ViewBinding(EndOrderActivity target) {
    // Uses the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EndOrderActivity_ViewBinding(final EndOrderActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.txt_orderId = Utils.findRequiredViewAsType(source, R.id.txt_orderId, "field 'txt_orderId'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_linear_layout, "field 'parentLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled, so a quick double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onClick'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EndOrderActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;
    target.txt_orderId = null;
    target.txt_name = null;
    target.parentLinearLayout = null;

    // Removing the listeners drops their hold on the activity, which they capture through target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
  }
}
