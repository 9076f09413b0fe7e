/*
 * ButterKnife binding for TermConditionActivity. It assigns the two text views and attaches a
 * DebouncingOnClickListener to back_img that forwards to target.onClick. It keeps that view in a
 * field so unbind() can remove the listener.
 */
package com.lorrodex.com.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class TermConditionActivity_ViewBinding implements Unbinder {
  private TermConditionActivity target;

  private View view7f0a0093;

  public TermConditionActivity_ViewBinding(TermConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermConditionActivity_ViewBinding(final TermConditionActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.txt_term = Utils.findRequiredViewAsType(source, R.id.txt_term, "field 'txt_term'", TextView.class);
    // The view is looked up only to attach the click handler, because the activity has no field
    // for back_img.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view7f0a0093 = view;
    // DebouncingOnClickListener ignores taps that arrive while a previous one is still pending, so
    // rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TermConditionActivity target = this.target;
    // A second call to unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;
    target.txt_term = null;

    // Removing the listener drops the reference it holds to target.
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
  }
}
