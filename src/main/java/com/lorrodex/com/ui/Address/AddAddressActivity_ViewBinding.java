/*
 * Fills the activity's @BindView fields by id from its view tree when ButterKnife.bind runs, and
 * clears them again on unbind. Each lookup carries the field's name for the error it raises if the
 * view is missing.
 */
package com.lorrodex.com.ui.Address;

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

/**
 * Holds one activity at a time; target becomes null once unbind has run.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no view given, the lookups search the window's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, so a
    // layout without these ids cannot bind.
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
    // The field is bound to the txt_done id even though its name is save_btn.
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'save_btn'", RelativeLayout.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    target.txt_btn = Utils.findRequiredViewAsType(source, R.id.txt_btn, "field 'txt_btn'", TextView.class);
    target.edtaddress = Utils.findRequiredViewAsType(source, R.id.edtaddress, "field 'edtaddress'", AutoCompleteTextView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, which flags a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so that no later call can touch the activity.
    this.target = null;

    // Nulling each view field lets the views be collected while the activity object lives on.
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
    target.textView_hometitle = null;
    target.back_img = null;
  }
}
