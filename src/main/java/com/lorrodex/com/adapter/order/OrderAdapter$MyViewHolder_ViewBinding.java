/*
 * Connects an order row holder to its eleven child views and later disconnects it. The constructor
 * finds each view by id inside the row, checks that it exists and has the expected type, and
 * stores it on the holder. unbind clears the same fields and drops the holder. Binding must happen
 * before any code touches these fields, and unbind may run only once.
 */
package com.lorrodex.com.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class OrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.MyViewHolder target;

  public OrderAdapter$MyViewHolder_ViewBinding(OrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or names a view of another class, so a
    // layout that lacks one of these ids fails as soon as the holder is built.
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_goods = Utils.findRequiredViewAsType(source, R.id.txt_goods, "field 'txt_goods'", TextView.class);
    target.txt_orderNo = Utils.findRequiredViewAsType(source, R.id.txt_orderNo, "field 'txt_orderNo'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'txt_chat'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second call hits the check above.
    this.target = null;

    target.img_status = null;
    target.profile_img = null;
    target.txt_type = null;
    target.ll_chat = null;
    target.txt_name = null;
    target.txt_goods = null;
    target.txt_orderNo = null;
    target.txt_date = null;
    target.txt_time = null;
    target.txt_address = null;
    target.txt_chat = null;
  }
}
