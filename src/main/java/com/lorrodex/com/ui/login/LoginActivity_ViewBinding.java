/*
 * Assigns each of LoginActivity's six view fields by looking up its id under a root view and
 * casting it to the field's type. Utils.findRequiredViewAsType fails with the quoted field name
 * when a view is missing or has the wrong type. unbind clears the target and every field, so
 * calling it a second time throws.
 */
package com.lorrodex.com.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's top-level view, so every view placed by setContentView lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.rl_signin = Utils.findRequiredViewAsType(source, R.id.rl_signin, "field 'rl_signin'", RelativeLayout.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.txt_forgot = Utils.findRequiredViewAsType(source, R.id.txt_forgot, "field 'txt_forgot'", TextView.class);
    target.txt_signup = Utils.findRequiredViewAsType(source, R.id.txt_signup, "field 'txt_signup'", TextView.class);
    target.show_password = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'show_password'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_signin = null;
    target.email_edt = null;
    target.password_edt = null;
    target.txt_forgot = null;
    target.txt_signup = null;
    target.show_password = null;
  }
}
