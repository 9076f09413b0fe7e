/*
 * Binds the views of a performance report screen into fields of a PerformanceReportActivity using
 * ButterKnife, and routes clicks on three of them to the activity's onClick. The constructor looks
 * up each view by resource id inside a root view and assigns it to the matching field. The three
 * clickable views are also kept here so their listeners can be removed later. unbind reverses
 * this: it may run only once, nulls every field it set, and then detaches the listeners.
 */
package com.lorrodex.com.ui.performance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.lorrodex.com.R;

public class PerformanceReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PerformanceReportActivity target;

  /**
   * Held only so unbind can clear this view's click listener; the activity's own field for the
   * same view is nulled separately.
   */
  private View txtReviewView;

  private View imgMenu2View;

  private View llRatingView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout; the activity must already have its content view set.
   */
  public PerformanceReportActivity_ViewBinding(PerformanceReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceReportActivity_ViewBinding(final PerformanceReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class. A layout change that drops or retypes a view therefore fails here at bind time, not
    // later as a null field.
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
    target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
    target.txt_hubid = Utils.findRequiredViewAsType(source, R.id.txt_hubid, "field 'txt_hubid'", TextView.class);
    target.img_flag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'img_flag'", ImageView.class);
    target.txt_occupatio = Utils.findRequiredViewAsType(source, R.id.txt_occupatio, "field 'txt_occupatio'", TextView.class);
    target.txt_work = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txt_work'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // Clickable views are found first as a plain View and then cast, because the same instance is
    // both stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txt_review' and method 'onClick'");
    target.txt_review = Utils.castView(view, R.id.txt_review, "field 'txt_review'", TextView.class);
    txtReviewView = view;
    // The listener forwards to the activity's single onClick, which must tell the three clickable
    // views apart by id. DebouncingOnClickListener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_hand1 = Utils.findRequiredViewAsType(source, R.id.img_hand1, "field 'img_hand1'", ImageView.class);
    target.img_hand2 = Utils.findRequiredViewAsType(source, R.id.img_hand2, "field 'img_hand2'", ImageView.class);
    target.img_hand3 = Utils.findRequiredViewAsType(source, R.id.img_hand3, "field 'img_hand3'", ImageView.class);
    target.img_hand4 = Utils.findRequiredViewAsType(source, R.id.img_hand4, "field 'img_hand4'", ImageView.class);
    target.img_hand5 = Utils.findRequiredViewAsType(source, R.id.img_hand5, "field 'img_hand5'", ImageView.class);
    target.imglogo = Utils.findRequiredViewAsType(source, R.id.imglogo, "field 'imglogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgmenu2, "field 'imgmenu2' and method 'onClick'");
    target.imgmenu2 = Utils.castView(view, R.id.imgmenu2, "field 'imgmenu2'", ImageView.class);
    imgMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.spn_time = Utils.findRequiredViewAsType(source, R.id.spn_time, "field 'spn_time'", Spinner.class);
    // The field name mChart differs from the layout id chart1; the description string names the
    // field, not the id.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", CombinedChart.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    target.txt_totaltime = Utils.findRequiredViewAsType(source, R.id.txt_totaltime, "field 'txt_totaltime'", TextView.class);
    target.txt_workOrder = Utils.findRequiredViewAsType(source, R.id.txt_workOrder, "field 'txt_workOrder'", TextView.class);
    target.txt_acceptance = Utils.findRequiredViewAsType(source, R.id.txt_acceptance, "field 'txt_acceptance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rating, "field 'll_rating' and method 'onClick'");
    target.ll_rating = Utils.castView(view, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    llRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_currency = Utils.findRequiredViewAsType(source, R.id.txt_currency, "field 'txt_currency'", TextView.class);
    target.rl_earning = Utils.findRequiredViewAsType(source, R.id.rl_earning, "field 'rl_earning'", RelativeLayout.class);
    target.rl_work = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rl_work'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceReportActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.profile_img = null;
    target.username_txt = null;
    target.txt_hubid = null;
    target.img_flag = null;
    target.txt_occupatio = null;
    target.txt_work = null;
    target.txt_address = null;
    target.txt_review = null;
    target.img_hand1 = null;
    target.img_hand2 = null;
    target.img_hand3 = null;
    target.img_hand4 = null;
    target.img_hand5 = null;
    target.imglogo = null;
    target.imgmenu2 = null;
    target.no_txt = null;
    target.spn_time = null;
    target.mChart = null;
    target.txt_total = null;
    target.txt_totaltime = null;
    target.txt_workOrder = null;
    target.txt_acceptance = null;
    target.ll_rating = null;
    target.txt_currency = null;
    target.rl_earning = null;
    target.rl_work = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    txtReviewView.setOnClickListener(null);
    txtReviewView = null;
    imgMenu2View.setOnClickListener(null);
    imgMenu2View = null;
    llRatingView.setOnClickListener(null);
    llRatingView = null;
  }
}
