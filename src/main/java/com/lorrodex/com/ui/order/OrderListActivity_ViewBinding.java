/*
 * Binds an OrderListActivity's tab strip, view pager and title text from its layout, and sends
 * debounced back_img clicks to the activity's onClick; unbind clears those three fields, removes
 * the listener and may run only once, throwing IllegalStateException on a repeat call.
 */
package com.lorrodex.com.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorrodex.com.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View backImgView;

  /**
   * Searches the window's decor view, so the content layout must already be set or the tabs lookup
   * throws.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // back_img needs only its click, so it is held in backImgView purely to remove the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.textView_hometitle = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
