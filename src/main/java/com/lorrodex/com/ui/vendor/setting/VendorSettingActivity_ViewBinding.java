/*
 * Assigns VendorSettingActivity's nine view fields from a view tree in the constructor and sets
 * them back to null in unbind, which may run only once per binding.
 */
package com.lorrodex.com.ui.vendor.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * ButterKnife binding for VendorSettingActivity. Every field is looked up as required, so a
 * missing id or a wrong view type throws while binding.
 */
public class VendorSettingActivity_ViewBinding implements Unbinder {
  private VendorSettingActivity target;

  /**
   * With only the activity given, its window's decor view is the tree searched, so the activity's
   * content view must already be set.
   */
  public VendorSettingActivity_ViewBinding(VendorSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VendorSettingActivity_ViewBinding(VendorSettingActivity target, View source) {
    // Kept so unbind knows which activity to clear; null afterwards marks the binding as cleared.
    this.target = target;

    target.rl_skill = Utils.findRequiredViewAsType(source, R.id.rl_skill, "field 'rl_skill'", RelativeLayout.class);
    target.rl_work = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rl_work'", RelativeLayout.class);
    target.rl_bank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rl_bank'", RelativeLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.rl_document = Utils.findRequiredViewAsType(source, R.id.rl_document, "field 'rl_document'", RelativeLayout.class);
    target.rl_notification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rl_notification'", RelativeLayout.class);
    target.rl_term = Utils.findRequiredViewAsType(source, R.id.rl_term, "field 'rl_term'", RelativeLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VendorSettingActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of touching
    // the activity again.
    this.target = null;

    target.rl_skill = null;
    target.rl_work = null;
    target.rl_bank = null;
    target.rl_address = null;
    target.rl_document = null;
    target.rl_notification = null;
    target.rl_term = null;
    target.back_img = null;
    target.textView_hometitle = null;
  }
}
