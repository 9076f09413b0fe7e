/*
 * Connects the bank-detail screen to its layout: the constructor looks up the done button, the
 * four bank text fields and the title by id and stores them in the activity's fields. Taps on done
 * and back are sent to the activity's onClick. unbind reverses this once, clearing those fields
 * and detaching both listeners.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class EditBankDetailActivity_ViewBinding implements Unbinder {
  private EditBankDetailActivity target;

  private View txtDoneView;
  private View backView;

  public EditBankDetailActivity_ViewBinding(EditBankDetailActivity target) {
    // With no root view given, lookups start from the window's decor view, so the content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditBankDetailActivity_ViewBinding(final EditBankDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onClick'");
    target.txt_done = Utils.castView(view, R.id.txt_done, "field 'txt_done'", RelativeLayout.class);
    txtDoneView = view;
    // The debouncing listener collapses rapid repeated taps, so a burst of taps leads to one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edtBankName, "field 'edtBankName'", EditText.class);
    target.edtAccountname = Utils.findRequiredViewAsType(source, R.id.edtAccountname, "field 'edtAccountname'", EditText.class);
    target.edtBsb = Utils.findRequiredViewAsType(source, R.id.edtBsb, "field 'edtBsb'", EditText.class);
    target.edtAccountno = Utils.findRequiredViewAsType(source, R.id.edtAccountno, "field 'edtAccountno'", EditText.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditBankDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_done = null;
    target.edtBankName = null;
    target.edtAccountname = null;
    target.edtBsb = null;
    target.edtAccountno = null;
    target.textView_hometitle = null;

    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
