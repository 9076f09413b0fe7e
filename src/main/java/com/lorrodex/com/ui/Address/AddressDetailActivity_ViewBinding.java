/*
 * Finds each @BindView field of AddressDetailActivity by id and clears all of them again on
 * unbind. The one-argument constructor searches the activity's window; the two-argument one
 * searches any given root and fails if a view is missing or has the wrong type.
 */
package com.lorrodex.com.ui.Address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  private AddressDetailActivity target;

  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    // The decor view is the root of the window, so every view in the content layout can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public AddressDetailActivity_ViewBinding(AddressDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the id is absent or the view has the
    // wrong type.
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_fulladdress = Utils.findRequiredViewAsType(source, R.id.txt_fulladdress, "field 'txt_fulladdress'", TextView.class);
    target.img_dot = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'img_dot'", ImageView.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.llOut, "field 'llOut'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_add = null;
    target.no_txt = null;
    target.mRecyclerView = null;
    target.back_img = null;
    target.textView_hometitle = null;
    target.txt_name = null;
    target.txt_address = null;
    target.txt_fulladdress = null;
    target.img_dot = null;
    target.llOut = null;
  }
}
