/*
 * Binds BanKFragment's views from its inflated layout and routes taps on txt_done to the
 * fragment's onClick. The done view is kept in a field so unbind() can detach its listener after
 * nulling the fragment's fields; a second unbind() throws.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class BanKFragment_ViewBinding implements Unbinder {
  private BanKFragment target;

  /**
   * Kept so unbind() can remove the click listener from the same view.
   */
  private View doneView;

  public BanKFragment_ViewBinding(BanKFragment target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first, kept in view for the listener, then cast; the message
    // mentions both the field and onClick for the error if it is missing.
    target.txt_done = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onClick'"), R.id.txt_done, "field 'txt_done'", RelativeLayout.class);
    doneView = view;
    // The debouncing listener ignores a tap that arrives before the previous one's handling has
    // been released on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(clickedView);
      }
    });
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edtBankName, "field 'edtBankName'", EditText.class);
    target.edtAccountname = Utils.findRequiredViewAsType(source, R.id.edtAccountname, "field 'edtAccountname'", EditText.class);
    target.edtBsb = Utils.findRequiredViewAsType(source, R.id.edtBsb, "field 'edtBsb'", EditText.class);
    target.edtAccountno = Utils.findRequiredViewAsType(source, R.id.edtAccountno, "field 'edtAccountno'", EditText.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
    target.txt_hubid = Utils.findRequiredViewAsType(source, R.id.txt_hubid, "field 'txt_hubid'", TextView.class);
    target.img_flag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'img_flag'", ImageView.class);
  }

  @Override
  public void unbind() {
    BanKFragment target = this.target;
    // Throws on a second call because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_done = null;
    target.edtBankName = null;
    target.edtAccountname = null;
    target.edtBsb = null;
    target.edtAccountno = null;
    target.txt_status = null;
    target.username_txt = null;
    target.profile_img = null;
    target.txt_hubid = null;
    target.img_flag = null;

    // Removing the listener stops the view from keeping a path back to the fragment through this
    // binding.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
