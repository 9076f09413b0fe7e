/*
 * Connects an OrderDetailVendor screen to its layout views in one pass: the constructor finds
 * every required id under the source view, writes the typed views into the screen's fields, and
 * gives seven views a debouncing listener that hands each click to the screen's one onClick
 * method. Those seven views are also remembered here so unbind can take their listeners off again.
 * unbind empties the screen's view fields and these references, and is allowed once; calling it
 * again throws IllegalStateException.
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

public class OrderDetailVendor_ViewBinding implements Unbinder {
  /**
   * Receives the bound views; unbind nulls it, and the null doubles as the released marker checked
   * on the next call.
   */
  private OrderDetailVendor target;

  /**
   * These seven View fields exist only to detach listeners during unbind; back_img and img_address
   * are reachable through nothing else once bound.
   */
  private View txtMyaddressView;

  private View rlGenrateView;

  private View llDownloadView;

  private View rlSaveView;

  private View rlUpdatehourView;

  private View backImgView;

  private View imgAddressView;

  /**
   * Uses the window's decor view as the search root, which only finds the ids after the screen's
   * content layout has been set.
   */
  public OrderDetailVendor_ViewBinding(OrderDetailVendor target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another class makes the lookup throw IllegalStateException with the
   * quoted description, and fields assigned earlier in this constructor remain set.
   */
  public OrderDetailVendor_ViewBinding(final OrderDetailVendor target, View source) {
    this.target = target;

    View view;
    target.txt_orderId = Utils.findRequiredViewAsType(source, R.id.txt_orderId, "field 'txt_orderId'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_service = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txt_service'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // Taken as a plain View so it can both fill txt_myaddress after casting and carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_myaddress, "field 'txt_myaddress' and method 'onClick'");
    target.txt_myaddress = Utils.castView(view, R.id.txt_myaddress, "field 'txt_myaddress'", TextView.class);
    txtMyaddressView = view;
    // Debouncing: once a click is accepted, further clicks on any such listener are ignored until
    // a re-enable posted to the main thread runs, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener funnels into the same onClick with the tapped view; telling rl_save from
        // rl_updatehour and the rest apart is left to onClick.
        target.onClick(clickedView);
      }
    });
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_starttime = Utils.findRequiredViewAsType(source, R.id.txt_starttime, "field 'txt_starttime'", TextView.class);
    target.txt_endtime = Utils.findRequiredViewAsType(source, R.id.txt_endtime, "field 'txt_endtime'", TextView.class);
    target.txt_totaltime = Utils.findRequiredViewAsType(source, R.id.txt_totaltime, "field 'txt_totaltime'", TextView.class);
    target.txt_totalprice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txt_totalprice'", TextView.class);
    target.txt_adminfee = Utils.findRequiredViewAsType(source, R.id.txt_adminfee, "field 'txt_adminfee'", TextView.class);
    target.txt_totalearning = Utils.findRequiredViewAsType(source, R.id.txt_totalearning, "field 'txt_totalearning'", TextView.class);
    target.btn_txt = Utils.findRequiredViewAsType(source, R.id.btn_txt, "field 'btn_txt'", TextView.class);
    target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_genrate, "field 'rl_genrate' and method 'onClick'");
    target.rl_genrate = Utils.castView(view, R.id.rl_genrate, "field 'rl_genrate'", RelativeLayout.class);
    rlGenrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'rl_save' and method 'onClick'");
    target.rl_save = Utils.castView(view, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rl_updatehour is the one listening view this screen binds beyond those bound for
    // OrderDetailActivity, and it goes through the same find, cast, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.rl_updatehour, "field 'rl_updatehour' and method 'onClick'");
    target.rl_updatehour = Utils.castView(view, R.id.rl_updatehour, "field 'rl_updatehour'", RelativeLayout.class);
    rlUpdatehourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txt_skill = Utils.findRequiredViewAsType(source, R.id.txt_skill, "field 'txt_skill'", TextView.class);
    target.mainllout = Utils.findRequiredViewAsType(source, R.id.mainllout, "field 'mainllout'", LinearLayout.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_linear_layout, "field 'parentLinearLayout'", LinearLayout.class);
    // back_img and img_address serve only as click targets, so there is no cast or field, just the
    // kept reference for unbind.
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
   * Callable once: the target is taken and cleared first, so a repeat call throws at the null
   * check before any view is touched.
   */
  @Override
  public void unbind() {
    OrderDetailVendor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Empties each field the constructor filled, so the screen holds no views after release.
    target.txt_orderId = null;
    target.txt_name = null;
    target.txt_service = null;
    target.txt_address = null;
    target.txt_myaddress = null;
    target.img_status = null;
    target.txt_status = null;
    target.txt_date = null;
    target.txt_starttime = null;
    target.txt_endtime = null;
    target.txt_totaltime = null;
    target.txt_totalprice = null;
    target.txt_adminfee = null;
    target.txt_totalearning = null;
    target.btn_txt = null;
    target.txt_gst = null;
    target.rl_genrate = null;
    target.ll_comment = null;
    target.txt_comment = null;
    target.ll_download = null;
    target.txtfilename = null;
    target.rl_save = null;
    target.rl_updatehour = null;
    target.txt_skill = null;
    target.mainllout = null;
    target.textView_hometitle = null;
    target.parentLinearLayout = null;

    // The anonymous listeners capture the screen, so each one is removed from its view before the
    // reference is dropped, stopping a lingering view from keeping the screen alive.
    txtMyaddressView.setOnClickListener(null);
    txtMyaddressView = null;
    rlGenrateView.setOnClickListener(null);
    rlGenrateView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    rlUpdatehourView.setOnClickListener(null);
    rlUpdatehourView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    imgAddressView.setOnClickListener(null);
    imgAddressView = null;
  }
}
