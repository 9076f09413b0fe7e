/*
 * Binds the form fields of a UtilAlert by finding each view by id in a source view and casting it
 * to the field's type; unbind clears them again. It must run before UtilAlert reads any bound
 * field, and after unbind those fields are null.
 */
package com.lorrodex.com.utils;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class UtilAlert_ViewBinding implements Unbinder {
  private UtilAlert target;

  /**
   * Each lookup throws, naming the field, when the id is missing from the source or the view has
   * another type, so a layout without one of these ids fails here.
   */
  public UtilAlert_ViewBinding(UtilAlert target, View source) {
    this.target = target;

    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    target.rdHome = Utils.findRequiredViewAsType(source, R.id.rdHome, "field 'rdHome'", RadioButton.class);
    target.rdWork = Utils.findRequiredViewAsType(source, R.id.rdWork, "field 'rdWork'", RadioButton.class);
    target.rddelegated = Utils.findRequiredViewAsType(source, R.id.rddelegated, "field 'rddelegated'", RadioButton.class);
    target.edtFullname = Utils.findRequiredViewAsType(source, R.id.edtFullname, "field 'edtFullname'", EditText.class);
    target.edtFlatno = Utils.findRequiredViewAsType(source, R.id.edtFlatno, "field 'edtFlatno'", EditText.class);
    target.edtStreetno = Utils.findRequiredViewAsType(source, R.id.edtStreetno, "field 'edtStreetno'", EditText.class);
    target.edtStreetname = Utils.findRequiredViewAsType(source, R.id.edtStreetname, "field 'edtStreetname'", EditText.class);
    target.edtPlace = Utils.findRequiredViewAsType(source, R.id.edtPlace, "field 'edtPlace'", EditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", EditText.class);
    target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.edtPostcode, "field 'edtPostcode'", EditText.class);
    target.edtCountry = Utils.findRequiredViewAsType(source, R.id.edtCountry, "field 'edtCountry'", EditText.class);
    // The save field is bound to the txt_done id, as a RelativeLayout.
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'save_btn'", RelativeLayout.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    target.txt_btn = Utils.findRequiredViewAsType(source, R.id.txt_btn, "field 'txt_btn'", TextView.class);
    target.edtaddress = Utils.findRequiredViewAsType(source, R.id.edtaddress, "field 'edtaddress'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    UtilAlert target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer refers to the
    // form.
    this.target = null;

    target.rgGroup = null;
    target.rdHome = null;
    target.rdWork = null;
    target.rddelegated = null;
    target.edtFullname = null;
    target.edtFlatno = null;
    target.edtStreetno = null;
    target.edtStreetname = null;
    target.edtPlace = null;
    target.edtCity = null;
    target.edtState = null;
    target.edtPostcode = null;
    target.edtCountry = null;
    target.save_btn = null;
    target.img_cancel = null;
    target.txt_btn = null;
    target.edtaddress = null;
  }
}
