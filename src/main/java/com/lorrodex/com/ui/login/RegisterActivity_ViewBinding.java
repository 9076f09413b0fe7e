/*
 * Wires RegisterActivity's view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity's window decor view as that
 * root. The two-argument constructor does the lookups. Each lookup fails with an exception when
 * its id is absent or the view has another type. unbind can run once per binding.
 */
package com.lorrodex.com.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * ButterKnife binding for RegisterActivity: looks up each annotated view by id and assigns it to
 * the matching field.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the decor view, so the activity's content view must already be set or every lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // Kept so unbind can reach the same activity and detect a second call.
    this.target = target;

    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.spn_countrycode = Utils.findRequiredViewAsType(source, R.id.spn_countrycode, "field 'spn_countrycode'", Spinner.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.rl_signup = Utils.findRequiredViewAsType(source, R.id.rl_signup, "field 'rl_signup'", RelativeLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.edt_name = null;
    target.email_edt = null;
    target.spn_countrycode = null;
    target.edt_mobile = null;
    target.password_edt = null;
    target.rl_signup = null;
    target.back_img = null;
  }
}
