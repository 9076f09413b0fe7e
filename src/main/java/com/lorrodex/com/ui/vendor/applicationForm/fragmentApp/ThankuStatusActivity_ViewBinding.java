/*
 * Attaches a debounced click listener to rl_save that calls the activity's onClick, and removes it
 * again on unbind.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class ThankuStatusActivity_ViewBinding implements Unbinder {
  private ThankuStatusActivity target;

  private View clickRlSave;

  @UiThread
  public ThankuStatusActivity_ViewBinding(ThankuStatusActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThankuStatusActivity_ViewBinding(final ThankuStatusActivity target, View source) {
    this.target = target;

    View view;
    // Bound only for its click. No activity field receives this view, so its type is never
    // checked.
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onClick'");
    clickRlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThankuStatusActivity target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the activity captured by the anonymous listener.
    clickRlSave.setOnClickListener(null);
    clickRlSave = null;
  }
}
