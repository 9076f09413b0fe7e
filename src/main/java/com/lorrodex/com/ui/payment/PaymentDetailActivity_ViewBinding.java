/*
 * Puts PaymentDetailActivity's five view fields in place from one root view and takes them out
 * again in unbind. The one-argument constructor uses the window's decor view as that root, so it
 * works only once the activity's content has been set. unbind nulls target first, so it may run
 * once, and a second call throws.
 */
package com.lorrodex.com.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * ButterKnife binding for PaymentDetailActivity. Every field is looked up as required, so a
 * missing id or a wrong view type throws while binding.
 */
public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    // The decor view is the top of the window's view tree, so every id in the content layout is
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target, View source) {
    this.target = target;

    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what the check above relies on to catch a repeated call.
    this.target = null;

    target.back_img = null;
    target.textView_hometitle = null;
    target.mRecyclerView = null;
    target.no_txt = null;
    target.rl_add = null;
  }
}
