/*
 * Connects the views in a document-upload fragment's layout to the fragment's fields and sends
 * their clicks to one handler. The constructor finds each view by id under the given root and
 * checks it against the widget type its field expects. It stores the view on the fragment, and for
 * clickable views it also attaches a debouncing listener and keeps the view in a private field.
 * unbind undoes both halves: it nulls the fragment fields it set and removes the listeners from
 * the views it kept. Bind once after the fragment's view exists and call unbind once when that
 * view goes away, because a second unbind throws.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * Holds the fragment and the clickable views between binding and unbinding; the fragment owns the
 * view fields, and this object only keeps what it needs to remove the listeners.
 */
public class DocumentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here marks the binding as already
   * released.
   */
  private DocumentFragment target;

  /**
   * Kept only so unbind can remove the listener later; the fragment has its own typed reference to
   * the same view.
   */
  private View clickTxtAddaddress;

  private View clickProofidview;

  private View clickProofidUpload;

  private View clickLicenceview;

  private View clickLicenceUpload;

  private View clickVisaview;

  private View clickVisaUpload;

  private View clickDiplomaview;

  private View clickDiplomaUpload;

  private View clickVehicleview;

  private View clickVehicleUpload;

  private View clickVehicleregview;

  private View clickVehicleregUpload;

  private View clickCtpview;

  private View clickCtpUpload;

  private View clickAbnview;

  private View clickAbnUpload;

  private View clickProofaddressview;

  private View clickProofaddressUpload;

  /**
   * Typed as plain View even though the bound widget is a RelativeLayout, since only
   * setOnClickListener is needed on it.
   */
  private View clickRlDone;

  private View clickProofbackidview;

  private View clickProofbackidUpload;

  /**
   * Runs on the main thread with source as the root to search, normally the fragment's inflated
   * view. If an id is missing, or its view has another widget type, a Butter Knife Utils call
   * throws IllegalStateException, and the views bound before that point stay set on the fragment.
   */
  @UiThread
  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    // Stored for unbind; the anonymous listeners below use the final parameter, not this field.
    this.target = target;

    View view;
    // The description text only feeds the exception message, naming both the field and the onClick
    // method that need this view.
    view = Utils.findRequiredView(source, R.id.txt_addaddress, "field 'txt_addaddress' and method 'onClick'");
    // castView checks that the view is a TextView before assigning it; a Button passes because it
    // extends TextView, while an ImageView throws.
    target.txt_addaddress = Utils.castView(view, R.id.txt_addaddress, "field 'txt_addaddress'", TextView.class);
    // Saved here because unbind nulls target.txt_addaddress before removing listeners, so the
    // fragment field can't reach the view at that point.
    clickTxtAddaddress = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances: after a
    // click it disables itself and re-enables on the next main-loop pass. A double tap here, or a
    // tap here followed at once by a tap on rl_done, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so DocumentFragment.onClick has to tell them
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    // Bound without a listener; findRequiredViewAsType does the lookup and the type check in one
    // call.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Document views come in pairs named ...view and ...Upload, each a TextView routed to the same
    // onClick. The only clickable views outside these pairs are txt_addaddress and rl_done.
    view = Utils.findRequiredView(source, R.id.proofidview, "field 'proofidview' and method 'onClick'");
    target.proofidview = Utils.castView(view, R.id.proofidview, "field 'proofidview'", TextView.class);
    clickProofidview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proofidUpload, "field 'proofidUpload' and method 'onClick'");
    target.proofidUpload = Utils.castView(view, R.id.proofidUpload, "field 'proofidUpload'", TextView.class);
    clickProofidUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.licenceview, "field 'licenceview' and method 'onClick'");
    target.licenceview = Utils.castView(view, R.id.licenceview, "field 'licenceview'", TextView.class);
    clickLicenceview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.licenceUpload, "field 'licenceUpload' and method 'onClick'");
    target.licenceUpload = Utils.castView(view, R.id.licenceUpload, "field 'licenceUpload'", TextView.class);
    clickLicenceUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visaview, "field 'visaview' and method 'onClick'");
    target.visaview = Utils.castView(view, R.id.visaview, "field 'visaview'", TextView.class);
    clickVisaview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visaUpload, "field 'visaUpload' and method 'onClick'");
    target.visaUpload = Utils.castView(view, R.id.visaUpload, "field 'visaUpload'", TextView.class);
    clickVisaUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diplomaview, "field 'diplomaview' and method 'onClick'");
    target.diplomaview = Utils.castView(view, R.id.diplomaview, "field 'diplomaview'", TextView.class);
    clickDiplomaview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diplomaUpload, "field 'diplomaUpload' and method 'onClick'");
    target.diplomaUpload = Utils.castView(view, R.id.diplomaUpload, "field 'diplomaUpload'", TextView.class);
    clickDiplomaUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleview, "field 'vehicleview' and method 'onClick'");
    target.vehicleview = Utils.castView(view, R.id.vehicleview, "field 'vehicleview'", TextView.class);
    clickVehicleview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleUpload, "field 'vehicleUpload' and method 'onClick'");
    target.vehicleUpload = Utils.castView(view, R.id.vehicleUpload, "field 'vehicleUpload'", TextView.class);
    clickVehicleUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleregview, "field 'vehicleregview' and method 'onClick'");
    target.vehicleregview = Utils.castView(view, R.id.vehicleregview, "field 'vehicleregview'", TextView.class);
    clickVehicleregview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleregUpload, "field 'vehicleregUpload' and method 'onClick'");
    target.vehicleregUpload = Utils.castView(view, R.id.vehicleregUpload, "field 'vehicleregUpload'", TextView.class);
    clickVehicleregUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctpview, "field 'ctpview' and method 'onClick'");
    target.ctpview = Utils.castView(view, R.id.ctpview, "field 'ctpview'", TextView.class);
    clickCtpview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctpUpload, "field 'ctpUpload' and method 'onClick'");
    target.ctpUpload = Utils.castView(view, R.id.ctpUpload, "field 'ctpUpload'", TextView.class);
    clickCtpUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abnview, "field 'abnview' and method 'onClick'");
    target.abnview = Utils.castView(view, R.id.abnview, "field 'abnview'", TextView.class);
    clickAbnview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abnUpload, "field 'abnUpload' and method 'onClick'");
    target.abnUpload = Utils.castView(view, R.id.abnUpload, "field 'abnUpload'", TextView.class);
    clickAbnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proofaddressview, "field 'proofaddressview' and method 'onClick'");
    target.proofaddressview = Utils.castView(view, R.id.proofaddressview, "field 'proofaddressview'", TextView.class);
    clickProofaddressview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proofaddressUpload, "field 'proofaddressUpload' and method 'onClick'");
    target.proofaddressUpload = Utils.castView(view, R.id.proofaddressUpload, "field 'proofaddressUpload'", TextView.class);
    clickProofaddressUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other clickable views, this one is cast to RelativeLayout, so its layout element
    // must be a RelativeLayout or a subclass.
    view = Utils.findRequiredView(source, R.id.rl_done, "field 'rl_done' and method 'onClick'");
    target.rl_done = Utils.castView(view, R.id.rl_done, "field 'rl_done'", RelativeLayout.class);
    clickRlDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The proofbackid pair is bound after rl_done. Order here only decides which missing view gets
    // reported, since binding stops at the first failed lookup.
    view = Utils.findRequiredView(source, R.id.proofbackidview, "field 'proofbackidview' and method 'onClick'");
    target.proofbackidview = Utils.castView(view, R.id.proofbackidview, "field 'proofbackidview'", TextView.class);
    clickProofbackidview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proofbackidUpload, "field 'proofbackidUpload' and method 'onClick'");
    target.proofbackidUpload = Utils.castView(view, R.id.proofbackidUpload, "field 'proofbackidUpload'", TextView.class);
    clickProofbackidUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are fields only: they get no listener, and unbind just clears them.
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
    target.txt_hubid = Utils.findRequiredViewAsType(source, R.id.txt_hubid, "field 'txt_hubid'", TextView.class);
    target.img_flag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'img_flag'", ImageView.class);
    // These layouts are bound as plain containers with no click handling.
    target.rl_driverlic = Utils.findRequiredViewAsType(source, R.id.rl_driverlic, "field 'rl_driverlic'", RelativeLayout.class);
    target.rl_diploma = Utils.findRequiredViewAsType(source, R.id.rl_diploma, "field 'rl_diploma'", RelativeLayout.class);
    target.rl_vechile = Utils.findRequiredViewAsType(source, R.id.rl_vechile, "field 'rl_vechile'", RelativeLayout.class);
    target.rl_vechilereg = Utils.findRequiredViewAsType(source, R.id.rl_vechilereg, "field 'rl_vechilereg'", RelativeLayout.class);
    target.rl_ctp = Utils.findRequiredViewAsType(source, R.id.rl_ctp, "field 'rl_ctp'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFragment target = this.target;
    // A repeated call stops here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as released from this point on.
    this.target = null;

    // Dropping these references lets the old view tree be collected once the fragment's view is
    // destroyed. These fields read as null until a new binding sets them.
    target.txt_addaddress = null;
    target.mRecyclerView = null;
    target.proofidview = null;
    target.proofidUpload = null;
    target.licenceview = null;
    target.licenceUpload = null;
    target.visaview = null;
    target.visaUpload = null;
    target.diplomaview = null;
    target.diplomaUpload = null;
    target.vehicleview = null;
    target.vehicleUpload = null;
    target.vehicleregview = null;
    target.vehicleregUpload = null;
    target.ctpview = null;
    target.ctpUpload = null;
    target.abnview = null;
    target.abnUpload = null;
    target.proofaddressview = null;
    target.proofaddressUpload = null;
    target.rl_done = null;
    target.proofbackidview = null;
    target.proofbackidUpload = null;
    target.txt_status = null;
    target.username_txt = null;
    target.profile_img = null;
    target.txt_hubid = null;
    target.img_flag = null;
    target.rl_driverlic = null;
    target.rl_diploma = null;
    target.rl_vechile = null;
    target.rl_vechilereg = null;
    target.rl_ctp = null;

    // The anonymous listeners capture the fragment. Left on the views, they would keep it
    // reachable and let a late click call onClick while its fields are null.
    clickTxtAddaddress.setOnClickListener(null);
    clickTxtAddaddress = null;
    clickProofidview.setOnClickListener(null);
    clickProofidview = null;
    clickProofidUpload.setOnClickListener(null);
    clickProofidUpload = null;
    clickLicenceview.setOnClickListener(null);
    clickLicenceview = null;
    clickLicenceUpload.setOnClickListener(null);
    clickLicenceUpload = null;
    clickVisaview.setOnClickListener(null);
    clickVisaview = null;
    clickVisaUpload.setOnClickListener(null);
    clickVisaUpload = null;
    clickDiplomaview.setOnClickListener(null);
    clickDiplomaview = null;
    clickDiplomaUpload.setOnClickListener(null);
    clickDiplomaUpload = null;
    clickVehicleview.setOnClickListener(null);
    clickVehicleview = null;
    clickVehicleUpload.setOnClickListener(null);
    clickVehicleUpload = null;
    clickVehicleregview.setOnClickListener(null);
    clickVehicleregview = null;
    clickVehicleregUpload.setOnClickListener(null);
    clickVehicleregUpload = null;
    clickCtpview.setOnClickListener(null);
    clickCtpview = null;
    clickCtpUpload.setOnClickListener(null);
    clickCtpUpload = null;
    clickAbnview.setOnClickListener(null);
    clickAbnview = null;
    clickAbnUpload.setOnClickListener(null);
    clickAbnUpload = null;
    clickProofaddressview.setOnClickListener(null);
    clickProofaddressview = null;
    clickProofaddressUpload.setOnClickListener(null);
    clickProofaddressUpload = null;
    clickRlDone.setOnClickListener(null);
    clickRlDone = null;
    clickProofbackidview.setOnClickListener(null);
    clickProofbackidview = null;
    clickProofbackidUpload.setOnClickListener(null);
    clickProofbackidUpload = null;
  }
}
