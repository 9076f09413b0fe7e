/*
 * Connects ChangeAddressActivity's four view fields to its layout and wires txt_done,
 * txt_addaddress and back_img to the activity's onClick. The constructor resolves each id under
 * the root view, casts it to the field type and attaches a debounced click listener. It keeps the
 * three clicked views so unbind can detach them later. unbind clears the fields and listeners, and
 * it throws if called a second time.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  private View txtDoneView;

  private View txtAddaddressView;

  private View backImgView;

  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
    // Defaults to the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the description names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onClick'");
    target.txt_done = Utils.castView(view, R.id.txt_done, "field 'txt_done'", RelativeLayout.class);
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_addaddress, "field 'txt_addaddress' and method 'onClick'");
    target.txt_addaddress = Utils.castView(view, R.id.txt_addaddress, "field 'txt_addaddress'", TextView.class);
    txtAddaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener; the activity sets its layout manager and adapter itself.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // back_img is bound only for clicks, so backImgView holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call fails the check above.
    this.target = null;

    target.txt_done = null;
    target.txt_addaddress = null;
    target.mRecyclerView = null;
    target.textView_hometitle = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes captured.
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
    txtAddaddressView.setOnClickListener(null);
    txtAddaddressView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
