/*
 * Connects a fragment's form views (spinners, text inputs, layouts, an expandable list and a
 * profile header) to its fields, and routes three clickable views to its onClick through
 * debouncing listeners. The constructor looks up and type-checks each view under the root. unbind
 * clears the fields and removes the listeners, and it throws if called twice.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;
import com.lorrodex.com.utils.vendor.CustomExpandableListView;

public class SkilledFragment_ViewBinding implements Unbinder {
  private SkilledFragment target;

  /**
   * Kept only for unbind. txt_done and txt_cancel are also reachable through the fragment's
   * fields, but txt_addservice is not.
   */
  private View clickTxtDone;

  private View clickTxtCancel;

  private View clickTxtAddservice;

  @UiThread
  public SkilledFragment_ViewBinding(final SkilledFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onClick'");
    // Cast to RelativeLayout, so the layout element with this id must be a RelativeLayout or a
    // subclass.
    target.txt_done = Utils.castView(view, R.id.txt_done, "field 'txt_done'", RelativeLayout.class);
    clickTxtDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_linear_layout, "field 'parentLinearLayout'", LinearLayout.class);
    target.spnOccupation = Utils.findRequiredViewAsType(source, R.id.spnOccupation, "field 'spnOccupation'", Spinner.class);
    target.edtprice = Utils.findRequiredViewAsType(source, R.id.edtprice, "field 'edtprice'", EditText.class);
    target.spnService = Utils.findRequiredViewAsType(source, R.id.spnService, "field 'spnService'", EditText.class);
    target.spnPriceType = Utils.findRequiredViewAsType(source, R.id.spnPriceType, "field 'spnPriceType'", Spinner.class);
    target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", Spinner.class);
    // The check accepts AutoCompleteTextView or a subclass; a plain EditText at this id would
    // throw.
    target.edtIndname = Utils.findRequiredViewAsType(source, R.id.edtIndname, "field 'edtIndname'", AutoCompleteTextView.class);
    target.edtSubindustry = Utils.findRequiredViewAsType(source, R.id.edtSubindustry, "field 'edtSubindustry'", EditText.class);
    target.llout = Utils.findRequiredViewAsType(source, R.id.llout, "field 'llout'", LinearLayout.class);
    // The check is against the project's CustomExpandableListView class, so a plain
    // ExpandableListView in the layout would fail it.
    target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", CustomExpandableListView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
    target.txt_hubid = Utils.findRequiredViewAsType(source, R.id.txt_hubid, "field 'txt_hubid'", TextView.class);
    target.img_flag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'img_flag'", ImageView.class);
    // The cancel view is bound in the middle of the field lookups; order only matters for which
    // missing view gets reported first.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClick'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", RelativeLayout.class);
    clickTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", EditText.class);
    target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.edtPostcode, "field 'edtPostcode'", EditText.class);
    // Bound for its click alone. No fragment field receives this view, so its type is never
    // checked, and it is reachable only through clickTxtAddservice.
    view = Utils.findRequiredView(source, R.id.txt_addservice, "method 'onClick'");
    clickTxtAddservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the other two clickable views, so onClick has to branch on the view id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkilledFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code that runs later must not
    // use them.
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
    target.txt_status = null;
    target.username_txt = null;
    target.profile_img = null;
    target.txt_hubid = null;
    target.img_flag = null;
    target.txt_cancel = null;
    target.edtCity = null;
    target.edtState = null;
    target.edtPostcode = null;

    // Removing the listeners drops their hold on the fragment through the captured target.
    clickTxtDone.setOnClickListener(null);
    clickTxtDone = null;
    clickTxtCancel.setOnClickListener(null);
    clickTxtCancel = null;
    clickTxtAddservice.setOnClickListener(null);
    clickTxtAddservice = null;
  }
}
