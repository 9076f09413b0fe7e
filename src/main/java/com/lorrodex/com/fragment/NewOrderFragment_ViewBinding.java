/*
 * Fills NewOrderFragment's no_txt and mRecyclerView from the inflated view during
 * ButterKnife.bind, and throws if either id is missing or has the wrong type. unbind nulls both
 * fields.
 */
package com.lorrodex.com.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class NewOrderFragment_ViewBinding implements Unbinder {
  private NewOrderFragment target;

  public NewOrderFragment_ViewBinding(NewOrderFragment target, View source) {
    this.target = target;

    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewOrderFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_txt = null;
    target.mRecyclerView = null;
  }
}
