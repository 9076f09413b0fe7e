/*
 * Connects a WorkFragment to its layout. The constructor looks up each required view by id in the
 * source view, casts it to its widget type and stores it on the fragment's fields. It also puts a
 * click listener on txt_done that forwards to the fragment's onClick. unbind reverses this: it
 * nulls every field the constructor set and detaches the click listener. Because target is cleared
 * on the first unbind, a binding can be released only once.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private WorkFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view after the fragment's
   * txt_done field has been nulled.
   */
  private View txtDoneView;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and serves both as the field value and as the click source, which
    // is why the description names both.
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onClick'");
    target.txt_done = Utils.castView(view, R.id.txt_done, "field 'txt_done'", RelativeLayout.class);
    txtDoneView = view;
    // The debouncing wrapper suppresses rapid repeat clicks, so target.onClick runs once for a
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtExp = Utils.findRequiredViewAsType(source, R.id.edtExp, "field 'edtExp'", EditText.class);
    target.edtAbn = Utils.findRequiredViewAsType(source, R.id.edtAbn, "field 'edtAbn'", EditText.class);
    target.spnVehicle = Utils.findRequiredViewAsType(source, R.id.spnVehicle, "field 'spnVehicle'", Spinner.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
    target.txt_hubid = Utils.findRequiredViewAsType(source, R.id.txt_hubid, "field 'txt_hubid'", TextView.class);
    target.img_flag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'img_flag'", ImageView.class);
    target.spnmonth = Utils.findRequiredViewAsType(source, R.id.spnmonth, "field 'spnmonth'", Spinner.class);
    target.spnyear = Utils.findRequiredViewAsType(source, R.id.spnyear, "field 'spnyear'", Spinner.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind fails here instead of doing nothing, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_done = null;
    target.edtExp = null;
    target.edtAbn = null;
    target.spnVehicle = null;
    target.txt_status = null;
    target.username_txt = null;
    target.profile_img = null;
    target.txt_hubid = null;
    target.img_flag = null;
    target.spnmonth = null;
    target.spnyear = null;

    // The listener is detached through the saved view, since target.txt_done was already nulled
    // above.
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
