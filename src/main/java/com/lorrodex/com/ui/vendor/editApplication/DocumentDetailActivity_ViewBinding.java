/*
 * Connects the views in DocumentDetailActivity's layout to its fields, routes their clicks to its
 * onClick, and undoes both on unbind. The constructor looks up each id in the source view, casts
 * it to the field's type and stores it on the target. For the eleven clickable views it also keeps
 * the view in a private field and installs a debouncing listener that forwards to target.onClick.
 * unbind clears every target field and listener, drops its own references, and can run only once
 * per binding.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class DocumentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a later unbind sees null and throws.
   */
  private DocumentDetailActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's field, so unbind can still remove
   * its listener after the activity's fields have been nulled.
   */
  private View proofIdViewClick;
  private View backProofIdViewClick;
  private View licenceViewClick;
  private View visaViewClick;
  private View diplomaViewClick;
  private View vehicleViewClick;
  private View vehicleRegViewClick;
  private View ctpViewClick;
  private View abnViewClick;
  private View proofAddressViewClick;
  private View backImgClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, as onCreate does before binding.
   */
  public DocumentDetailActivity_ViewBinding(DocumentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentDetailActivity_ViewBinding(final DocumentDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup; each clickable view goes through the same steps: find,
    // cast and assign to the target, remember here, attach a listener.
    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent from source, so a layout without proofidview fails here instead of leaving a null
    // field; castView fails in the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.proofidview, "field 'proofidview' and method 'onClick'");
    target.proofidview = Utils.castView(view, R.id.proofidview, "field 'proofidview'", TextView.class);
    proofIdViewClick = view;
    // DebouncingOnClickListener drops a click that arrives while a click from any such listener is
    // still pending, so a fast double tap on two labels opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so the activity's single onClick can switch on its
        // id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.backproofidview, "field 'backproofidview' and method 'onClick'");
    target.backproofidview = Utils.castView(view, R.id.backproofidview, "field 'backproofidview'", TextView.class);
    backProofIdViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.licenceview, "field 'licenceview' and method 'onClick'");
    target.licenceview = Utils.castView(view, R.id.licenceview, "field 'licenceview'", TextView.class);
    licenceViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.visaview, "field 'visaview' and method 'onClick'");
    target.visaview = Utils.castView(view, R.id.visaview, "field 'visaview'", TextView.class);
    visaViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.diplomaview, "field 'diplomaview' and method 'onClick'");
    target.diplomaview = Utils.castView(view, R.id.diplomaview, "field 'diplomaview'", TextView.class);
    diplomaViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleview, "field 'vehicleview' and method 'onClick'");
    target.vehicleview = Utils.castView(view, R.id.vehicleview, "field 'vehicleview'", TextView.class);
    vehicleViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleregview, "field 'vehicleregview' and method 'onClick'");
    target.vehicleregview = Utils.castView(view, R.id.vehicleregview, "field 'vehicleregview'", TextView.class);
    vehicleRegViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctpview, "field 'ctpview' and method 'onClick'");
    target.ctpview = Utils.castView(view, R.id.ctpview, "field 'ctpview'", TextView.class);
    ctpViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.abnview, "field 'abnview' and method 'onClick'");
    target.abnview = Utils.castView(view, R.id.abnview, "field 'abnview'", TextView.class);
    abnViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.proofaddressview, "field 'proofaddressview' and method 'onClick'");
    target.proofaddressview = Utils.castView(view, R.id.proofaddressview, "field 'proofaddressview'", TextView.class);
    proofAddressViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // back_img is the last clickable view bound; it routes to the same onClick, where its case
    // finishes the activity.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views get no listener, so the lookup and cast are done in one call; the activity only
    // shows or hides the layouts.
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.rl_photoview = Utils.findRequiredViewAsType(source, R.id.rl_photoview, "field 'rl_photoview'", RelativeLayout.class);
    target.rl_driverlicence = Utils.findRequiredViewAsType(source, R.id.rl_driverlicence, "field 'rl_driverlicence'", RelativeLayout.class);
    target.rl_visastatus = Utils.findRequiredViewAsType(source, R.id.rl_visastatus, "field 'rl_visastatus'", RelativeLayout.class);
    target.rl_diploma = Utils.findRequiredViewAsType(source, R.id.rl_diploma, "field 'rl_diploma'", RelativeLayout.class);
    target.rl_vechilephoto = Utils.findRequiredViewAsType(source, R.id.rl_vechilephoto, "field 'rl_vechilephoto'", RelativeLayout.class);
    target.rl_vechilereg = Utils.findRequiredViewAsType(source, R.id.rl_vechilereg, "field 'rl_vechilereg'", RelativeLayout.class);
    target.rl_ctp = Utils.findRequiredViewAsType(source, R.id.rl_ctp, "field 'rl_ctp'", RelativeLayout.class);
    target.rl_abn = Utils.findRequiredViewAsType(source, R.id.rl_abn, "field 'rl_abn'", RelativeLayout.class);
    target.rl_proofaddress = Utils.findRequiredViewAsType(source, R.id.rl_proofaddress, "field 'rl_proofaddress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the field resets below still
    // have it.
    DocumentDetailActivity target = this.target;
    // A second unbind throws here instead of clearing listeners on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views of this layout.
    target.proofidview = null;
    target.backproofidview = null;
    target.licenceview = null;
    target.visaview = null;
    target.diplomaview = null;
    target.vehicleview = null;
    target.vehicleregview = null;
    target.ctpview = null;
    target.abnview = null;
    target.proofaddressview = null;
    target.back_img = null;
    target.textView_hometitle = null;
    target.rl_photoview = null;
    target.rl_driverlicence = null;
    target.rl_visastatus = null;
    target.rl_diploma = null;
    target.rl_vechilephoto = null;
    target.rl_vechilereg = null;
    target.rl_ctp = null;
    target.rl_abn = null;
    target.rl_proofaddress = null;

    // Listeners are removed through the private copies because the target's fields were cleared
    // above; this also drops each anonymous listener's reference to the target.
    proofIdViewClick.setOnClickListener(null);
    proofIdViewClick = null;
    backProofIdViewClick.setOnClickListener(null);
    backProofIdViewClick = null;
    licenceViewClick.setOnClickListener(null);
    licenceViewClick = null;
    visaViewClick.setOnClickListener(null);
    visaViewClick = null;
    diplomaViewClick.setOnClickListener(null);
    diplomaViewClick = null;
    vehicleViewClick.setOnClickListener(null);
    vehicleViewClick = null;
    vehicleRegViewClick.setOnClickListener(null);
    vehicleRegViewClick = null;
    ctpViewClick.setOnClickListener(null);
    ctpViewClick = null;
    abnViewClick.setOnClickListener(null);
    abnViewClick = null;
    proofAddressViewClick.setOnClickListener(null);
    proofAddressViewClick = null;
    backImgClick.setOnClickListener(null);
    backImgClick = null;
  }
}
