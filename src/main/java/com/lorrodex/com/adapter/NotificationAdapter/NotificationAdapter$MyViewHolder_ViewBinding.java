/*
 * Connects a notification row holder to its five child views and later disconnects it. The
 * constructor finds each view by id inside the row and stores it on the holder, failing if a view
 * is missing or has another type; unbind clears those fields and drops the holder, so a second
 * unbind throws.
 */
package com.lorrodex.com.adapter.NotificationAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.MyViewHolder target;

  public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_noti = Utils.findRequiredViewAsType(source, R.id.txt_noti, "field 'txt_noti'", TextView.class);
    target.img_viewmore = Utils.findRequiredViewAsType(source, R.id.img_viewmore, "field 'img_viewmore'", ImageView.class);
    target.txt_orderno = Utils.findRequiredViewAsType(source, R.id.txt_orderno, "field 'txt_orderno'", TextView.class);
    target.rl_detail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rl_detail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.MyViewHolder target = this.target;
    // The target is set to null on the first call, so this check makes a repeated unbind fail
    // rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_time = null;
    target.txt_noti = null;
    target.img_viewmore = null;
    target.txt_orderno = null;
    target.rl_detail = null;
  }
}
