/*
 * Binds the views of a payment-selection screen to fields of a SelectPaymentActivity and wires
 * five clickable views to that activity's single onClick handler. The constructor looks up every
 * view by resource id under one root view, then writes it into the activity's fields. Three of the
 * clickable views are also stored in activity fields; rl_save and back_img get only a listener.
 * unbind reverses this: it clears the fields and detaches the listeners, and may be called only
 * once per binding.
 */
package com.lorrodex.com.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class SelectPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks it, which is how a
   * second unbind is detected.
   */
  private SelectPaymentActivity target;

  /**
   * Clickable views are kept here, not only in the activity, so unbind can still reach them to
   * remove their listeners after the activity's fields are cleared.
   */
  private View rdAddcardView;

  private View txtApplyView;

  private View imgCancelView;

  /**
   * rl_save has no matching activity field, so this reference is the only handle unbind has on it.
   */
  private View rlSaveView;

  private View backImgView;

  public SelectPaymentActivity_ViewBinding(SelectPaymentActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated layout before this runs, i.e. after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPaymentActivity_ViewBinding(final SelectPaymentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.txt_servicefee = Utils.findRequiredViewAsType(source, R.id.txt_servicefee, "field 'txt_servicefee'", TextView.class);
    target.txt_applycoupan = Utils.findRequiredViewAsType(source, R.id.txt_applycoupan, "field 'txt_applycoupan'", TextView.class);
    target.edt_applycoupan = Utils.findRequiredViewAsType(source, R.id.edt_applycoupan, "field 'edt_applycoupan'", EditText.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    target.rdHome = Utils.findRequiredViewAsType(source, R.id.rdHome, "field 'rdHome'", RadioButton.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    // Finding and casting are split because the same raw view is needed three times: cast into the
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.rdAddcard, "field 'rdAddcard' and method 'onClick'");
    target.rdAddcard = Utils.castView(view, R.id.rdAddcard, "field 'rdAddcard'", RadioButton.class);
    rdAddcardView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap reaches onClick once;
    // every listener here calls the same onClick, which must tell views apart by the v it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_apply, "field 'txt_apply' and method 'onClick'");
    target.txt_apply = Utils.castView(view, R.id.txt_apply, "field 'txt_apply'", TextView.class);
    txtApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.imgCard, "field 'imgCard'", ImageView.class);
    target.txt_cardno = Utils.findRequiredViewAsType(source, R.id.txt_cardno, "field 'txt_cardno'", TextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mainllout = Utils.findRequiredViewAsType(source, R.id.mainllout, "field 'mainllout'", LinearLayout.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onClick'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPaymentActivity target = this.target;
    // Calling unbind twice fails here instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a later unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.txt_servicefee = null;
    target.txt_applycoupan = null;
    target.edt_applycoupan = null;
    target.txt_total = null;
    target.rdHome = null;
    target.ll_other = null;
    target.ll_default = null;
    target.rdAddcard = null;
    target.txt_apply = null;
    target.imgCard = null;
    target.txt_cardno = null;
    target.mRecyclerView1 = null;
    target.mainllout = null;
    target.textView_hometitle = null;
    target.txt_gst = null;
    target.img_cancel = null;

    // Removing each listener drops the view's reference back to the activity through the anonymous
    // listener.
    rdAddcardView.setOnClickListener(null);
    rdAddcardView = null;
    txtApplyView.setOnClickListener(null);
    txtApplyView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
