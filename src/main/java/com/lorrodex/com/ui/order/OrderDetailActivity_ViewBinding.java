/*
 * Connects an OrderDetailActivity to its layout: the constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches a debouncing click listener to six of them
 * that forwards every click to the activity's single onClick method. The views that carry
 * listeners are also kept here so unbind can detach those listeners later. unbind clears the
 * activity's view fields and this object's references, and may run only once per binding, since a
 * second call throws. Any missing id or wrong view type throws during construction.
 */
package com.lorrodex.com.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views; unbind sets it to null, and that null is what
   * marks the binding as already released.
   */
  private OrderDetailActivity target;

  /**
   * This and the following View fields hold each view that got a click listener, only so unbind
   * can remove it; back_img and img_address have no activity field, so these are the only
   * references kept to them.
   */
  private View txtMyaddressView;

  private View rlSaveView;

  private View llDownloadView;

  private View rlGenrateView;

  private View backImgView;

  private View imgAddressView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the first lookup, txt_orderId, fails and throws IllegalStateException.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field or method when source has
   * no view with that id, and a view of the wrong class throws the same way; fields set before the
   * failure stay assigned.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txt_orderId = Utils.findRequiredViewAsType(source, R.id.txt_orderId, "field 'txt_orderId'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_service = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txt_service'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // Fetched untyped first so the one View can be cast into the activity's field and also receive
    // a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.txt_myaddress, "field 'txt_myaddress' and method 'onClick'");
    target.txt_myaddress = Utils.castView(view, R.id.txt_myaddress, "field 'txt_myaddress'", TextView.class);
    txtMyaddressView = view;
    // The library's debouncing listener ignores a click that comes before the previous accepted
    // click's re-enable step runs on the main thread, and that gate is shared by all such
    // listeners, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call this same onClick with the clicked view, so the activity must
        // branch on which view it got, for example by its id.
        target.onClick(clickedView);
      }
    });
    target.img_chat = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'img_chat'", ImageView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_starttime = Utils.findRequiredViewAsType(source, R.id.txt_starttime, "field 'txt_starttime'", TextView.class);
    target.txt_endtime = Utils.findRequiredViewAsType(source, R.id.txt_endtime, "field 'txt_endtime'", TextView.class);
    target.txt_totaltime = Utils.findRequiredViewAsType(source, R.id.txt_totaltime, "field 'txt_totaltime'", TextView.class);
    target.txt_priceperhour = Utils.findRequiredViewAsType(source, R.id.txt_priceperhour, "field 'txt_priceperhour'", TextView.class);
    target.txt_totalpaid = Utils.findRequiredViewAsType(source, R.id.txt_totalpaid, "field 'txt_totalpaid'", TextView.class);
    target.txt_servicefee = Utils.findRequiredViewAsType(source, R.id.txt_servicefee, "field 'txt_servicefee'", TextView.class);
    target.txt_coupanapply = Utils.findRequiredViewAsType(source, R.id.txt_coupanapply, "field 'txt_coupanapply'", TextView.class);
    target.txt_totalpaid1 = Utils.findRequiredViewAsType(source, R.id.txt_totalpaid1, "field 'txt_totalpaid1'", TextView.class);
    target.llpaid = Utils.findRequiredViewAsType(source, R.id.llpaid, "field 'llpaid'", LinearLayout.class);
    target.ll_rate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'll_rate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'rl_save' and method 'onClick'");
    target.rl_save = Utils.castView(view, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_linear_layout, "field 'parentLinearLayout'", LinearLayout.class);
    target.img_coupan = Utils.findRequiredViewAsType(source, R.id.img_coupan, "field 'img_coupan'", ImageView.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
    target.txt_cardno = Utils.findRequiredViewAsType(source, R.id.txt_cardno, "field 'txt_cardno'", TextView.class);
    target.mainllout = Utils.findRequiredViewAsType(source, R.id.mainllout, "field 'mainllout'", LinearLayout.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.txt_comment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txt_comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'onClick'");
    target.ll_download = Utils.castView(view, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtfilename = Utils.findRequiredViewAsType(source, R.id.txtfilename, "field 'txtfilename'", TextView.class);
    target.txt_skill = Utils.findRequiredViewAsType(source, R.id.txt_skill, "field 'txt_skill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_genrate, "field 'rl_genrate' and method 'onClick'");
    target.rl_genrate = Utils.castView(view, R.id.rl_genrate, "field 'rl_genrate'", RelativeLayout.class);
    rlGenrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // back_img is bound only for clicks, so it skips the cast and field assignment and is kept
    // here purely for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_address, "method 'onClick'");
    imgAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Can run once per binding: target is read and cleared before anything else, so a second call
   * hits the null check and throws rather than touching views.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field the constructor assigned so the activity stops referencing views
    // after release.
    target.txt_orderId = null;
    target.txt_name = null;
    target.txt_service = null;
    target.txt_address = null;
    target.txt_myaddress = null;
    target.img_chat = null;
    target.img_status = null;
    target.txt_status = null;
    target.txt_date = null;
    target.txt_starttime = null;
    target.txt_endtime = null;
    target.txt_totaltime = null;
    target.txt_priceperhour = null;
    target.txt_totalpaid = null;
    target.txt_servicefee = null;
    target.txt_coupanapply = null;
    target.txt_totalpaid1 = null;
    target.llpaid = null;
    target.ll_rate = null;
    target.rl_save = null;
    target.parentLinearLayout = null;
    target.img_coupan = null;
    target.img_card = null;
    target.txt_cardno = null;
    target.mainllout = null;
    target.textView_hometitle = null;
    target.ll_comment = null;
    target.txt_comment = null;
    target.ll_download = null;
    target.txtfilename = null;
    target.txt_skill = null;
    target.rl_genrate = null;

    // Each anonymous listener captures the activity, so removing it from the view, then dropping
    // the view, keeps a surviving view from holding the activity.
    txtMyaddressView.setOnClickListener(null);
    txtMyaddressView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    rlGenrateView.setOnClickListener(null);
    rlGenrateView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    imgAddressView.setOnClickListener(null);
    imgAddressView = null;
  }
}
