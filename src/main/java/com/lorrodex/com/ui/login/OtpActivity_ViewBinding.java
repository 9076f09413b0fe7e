/*
 * Assigns OtpActivity's four digit boxes, submit layout and back image by looking up each id under
 * a root view and casting to the field's type. Utils.findRequiredViewAsType fails with the quoted
 * field name if a view is absent or has the wrong type. The one-argument constructor searches from
 * the window's decor view. unbind clears the target and every field, and a second call throws
 * IllegalStateException.
 */
package com.lorrodex.com.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  public OtpActivity_ViewBinding(OtpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtpActivity_ViewBinding(OtpActivity target, View source) {
    this.target = target;

    target.edt_pin1 = Utils.findRequiredViewAsType(source, R.id.edt_pin1, "field 'edt_pin1'", EditText.class);
    target.edt_pin2 = Utils.findRequiredViewAsType(source, R.id.edt_pin2, "field 'edt_pin2'", EditText.class);
    target.edt_pin3 = Utils.findRequiredViewAsType(source, R.id.edt_pin3, "field 'edt_pin3'", EditText.class);
    target.edt_pin4 = Utils.findRequiredViewAsType(source, R.id.edt_pin4, "field 'edt_pin4'", EditText.class);
    target.txt_submit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txt_submit'", LinearLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pin1 = null;
    target.edt_pin2 = null;
    target.edt_pin3 = null;
    target.edt_pin4 = null;
    target.txt_submit = null;
    target.back_img = null;
  }
}
