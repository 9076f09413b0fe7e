/*
 * Assigns the five required views under the given root to the activity's fields. No listeners are
 * bound here; the activity sets its own in ClickTabListener. unbind nulls the fields and may run
 * only once.
 */
package com.lorrodex.com.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * ButterKnife binding for ChangePasswordActivity: assigns the three password boxes, the submit
 * area and the back image from the layout.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the named type.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.edt_oldpassword = Utils.findRequiredViewAsType(source, R.id.edt_oldpassword, "field 'edt_oldpassword'", EditText.class);
    target.edt_newpassword = Utils.findRequiredViewAsType(source, R.id.edt_newpassword, "field 'edt_newpassword'", EditText.class);
    target.edt_confirmpassword = Utils.findRequiredViewAsType(source, R.id.edt_confirmpassword, "field 'edt_confirmpassword'", EditText.class);
    target.rl_submit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_oldpassword = null;
    target.edt_newpassword = null;
    target.edt_confirmpassword = null;
    target.rl_submit = null;
    target.back_img = null;
  }
}
