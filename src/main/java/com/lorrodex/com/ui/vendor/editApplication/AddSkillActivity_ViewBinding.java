/*
 * Connects AddSkillActivity's view fields to the views in its layout and routes clicks on three
 * views to the activity's single onClick handler. The constructor looks up each id under a root
 * view, casts the view to the field's declared type and stores it on the target. It also keeps its
 * own references to the clickable views. unbind reverses this by clearing the target's fields and
 * the click listeners, and it may run only once: a second call finds target null and throws.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;
import com.lorrodex.com.utils.vendor.CustomExpandableListView;

public class AddSkillActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AddSkillActivity target;

  /**
   * These three references exist so unbind can detach the click listeners later.
   */
  private View txtDoneView;

  private View txtAddserviceView;

  private View backImgView;

  public AddSkillActivity_ViewBinding(AddSkillActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddSkillActivity_ViewBinding(final AddSkillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error quoting this description if the id is absent, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onClick'");
    target.txt_done = Utils.castView(view, R.id.txt_done, "field 'txt_done'", RelativeLayout.class);
    txtDoneView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_linear_layout, "field 'parentLinearLayout'", LinearLayout.class);
    target.spnOccupation = Utils.findRequiredViewAsType(source, R.id.spnOccupation, "field 'spnOccupation'", Spinner.class);
    target.edtprice = Utils.findRequiredViewAsType(source, R.id.edtprice, "field 'edtprice'", EditText.class);
    // spnService is bound as an EditText, so the view with this id must be an EditText or a
    // subclass for the type check to pass.
    target.spnService = Utils.findRequiredViewAsType(source, R.id.spnService, "field 'spnService'", EditText.class);
    target.spnPriceType = Utils.findRequiredViewAsType(source, R.id.spnPriceType, "field 'spnPriceType'", Spinner.class);
    target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", Spinner.class);
    target.edtIndname = Utils.findRequiredViewAsType(source, R.id.edtIndname, "field 'edtIndname'", AutoCompleteTextView.class);
    target.edtSubindustry = Utils.findRequiredViewAsType(source, R.id.edtSubindustry, "field 'edtSubindustry'", EditText.class);
    target.llout = Utils.findRequiredViewAsType(source, R.id.llout, "field 'llout'", LinearLayout.class);
    target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", CustomExpandableListView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // Bound only for its click; the activity has no field for this view, so txtAddserviceView is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.txt_addservice, "method 'onClick'");
    txtAddserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSkillActivity target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_done = null;
    target.parentLinearLayout = null;
    target.spnOccupation = null;
    target.edtprice = null;
    target.spnService = null;
    target.spnPriceType = null;
    target.spnTime = null;
    target.edtIndname = null;
    target.edtSubindustry = null;
    target.llout = null;
    target.expListView = null;
    target.textView_hometitle = null;

    // The listeners are removed as well as the references cleared, because the anonymous listeners
    // capture target and would keep reaching the activity.
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
    txtAddserviceView.setOnClickListener(null);
    txtAddserviceView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
