/*
 * Connects TicketListActivity's bound fields to views under a root view and routes taps on
 * txt_skip and ll_back to the activity's onClick, which branches on the view id. The constructor
 * does all lookups at once. unbind clears those fields and detaches the click listeners, and it
 * may be called only once per binding.
 */
package com.lorrodex.com.ui.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class TicketListActivity_ViewBinding implements Unbinder {
  private TicketListActivity target;

  private View view7f0a01b2;

  private View view7f0a036b;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole activity layout; the
   * content view must already be set.
   */
  public TicketListActivity_ViewBinding(TicketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketListActivity_ViewBinding(final TicketListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing from the layout or the
    // view has a different type, rather than leaving the field null.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // txt_skip is both a field and a click target, so it is found once, cast for the field and
    // kept in view7f0a036b for unbind.
    view = Utils.findRequiredView(source, R.id.txt_skip, "field 'txt_skip' and method 'onClick'");
    target.txt_skip = Utils.castView(view, R.id.txt_skip, "field 'txt_skip'", TextView.class);
    view7f0a036b = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f0a01b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_nodata = null;
    target.mRecyclerView = null;
    target.swipe = null;
    target.txt_hometitle = null;
    target.txt_skip = null;

    // Detaching the listeners drops the views' references back to the activity.
    view7f0a036b.setOnClickListener(null);
    view7f0a036b = null;
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
  }
}
