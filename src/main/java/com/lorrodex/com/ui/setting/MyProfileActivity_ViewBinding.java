/*
 * Assigns each view field of a MyProfileActivity by looking up its id under a source view, and
 * unbind sets those fields back to null.
 */
package com.lorrodex.com.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * Holds the activity until unbind, which is also how repeat unbinding is detected.
 */
public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  /**
   * The window's decor view is used as the search root, so any id in the activity's content can be
   * found.
   */
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.img_nameedit = Utils.findRequiredViewAsType(source, R.id.img_nameedit, "field 'img_nameedit'", ImageView.class);
    target.txt_hubid = Utils.findRequiredViewAsType(source, R.id.txt_hubid, "field 'txt_hubid'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txt_mobile'", TextView.class);
    target.txt_councode = Utils.findRequiredViewAsType(source, R.id.txt_councode, "field 'txt_councode'", TextView.class);
    target.txt_changemobile = Utils.findRequiredViewAsType(source, R.id.txt_changemobile, "field 'txt_changemobile'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind throws IllegalStateException. target is cleared before the fields, so this
    // binding no longer references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.img_profile = null;
    target.txt_name = null;
    target.img_nameedit = null;
    target.txt_hubid = null;
    target.txt_email = null;
    target.txt_mobile = null;
    target.txt_councode = null;
    target.txt_changemobile = null;
    target.back_img = null;
    target.textView_hometitle = null;
  }
}
