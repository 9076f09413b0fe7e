/*
 * ButterKnife binding for SettingActivity. The constructor looks up fourteen views by id under the
 * source view, which defaults to the window's decor view, and assigns them straight into the
 * activity's fields. unbind() sets them all back to null. No click listeners are attached here,
 * because SettingActivity wires them itself in ClickTabListener.
 */
package com.lorrodex.com.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    target.rl_myaddress = Utils.findRequiredViewAsType(source, R.id.rl_myaddress, "field 'rl_myaddress'", RelativeLayout.class);
    target.rl_payment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rl_payment'", RelativeLayout.class);
    target.rl_notification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rl_notification'", RelativeLayout.class);
    target.rl_changepassword = Utils.findRequiredViewAsType(source, R.id.rl_changepassword, "field 'rl_changepassword'", RelativeLayout.class);
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    target.rl_synccalendar = Utils.findRequiredViewAsType(source, R.id.rl_synccalendar, "field 'rl_synccalendar'", RelativeLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", Switch.class);
    target.switch_noti = Utils.findRequiredViewAsType(source, R.id.switch_noti, "field 'switch_noti'", Switch.class);
    target.txt_notiCount = Utils.findRequiredViewAsType(source, R.id.txt_notiCount, "field 'txt_notiCount'", TextView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    target.txt_ack = Utils.findRequiredViewAsType(source, R.id.txt_ack, "field 'txt_ack'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind() throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_account = null;
    target.rl_myaddress = null;
    target.rl_payment = null;
    target.rl_notification = null;
    target.rl_changepassword = null;
    target.rl_logout = null;
    target.rl_synccalendar = null;
    target.back_img = null;
    target.textView_hometitle = null;
    target.switch_btn = null;
    target.switch_noti = null;
    target.txt_notiCount = null;
    target.txt_version = null;
    target.txt_ack = null;
  }
}
