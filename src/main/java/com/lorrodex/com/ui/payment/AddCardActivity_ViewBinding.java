/*
 * Looks up AddCardActivity's title and three input fields by id under a root view. It hooks
 * back_img and rl_save to the activity's single onClick through debounced listeners. unbind nulls
 * the fields, removes both listeners and clears the stored views. It may be called only once.
 */
package com.lorrodex.com.ui.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * Binds AddCardActivity's title and card fields, and routes back_img and rl_save to its onClick.
 */
public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View backImgView;

  private View rlSaveView;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // The decor view is the search root here, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.edt_cardno = Utils.findRequiredViewAsType(source, R.id.edt_cardno, "field 'edt_cardno'", EditText.class);
    target.edt_expiry = Utils.findRequiredViewAsType(source, R.id.edt_expiry, "field 'edt_expiry'", EditText.class);
    target.edt_cvv = Utils.findRequiredViewAsType(source, R.id.edt_cvv, "field 'edt_cvv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onClick'");
    rlSaveView = view;
    // Debouncing stops a rapid second tap on save from running validation and the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // Throws on a repeated unbind, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;
    target.edt_cardno = null;
    target.edt_expiry = null;
    target.edt_cvv = null;

    // Clearing the listeners releases the activity they reference through the captured target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
  }
}
