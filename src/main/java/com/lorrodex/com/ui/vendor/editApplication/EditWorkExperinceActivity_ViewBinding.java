/*
 * Looks up the views of the work-experience editing screen by id and stores them in the activity:
 * the done button, the edtExp and edtAbn text fields, the spnVehicle, spnmonth and spnyear
 * spinners, and the title. Taps on done and back both go to the activity's onClick. unbind must
 * follow binding and runs once; it clears every stored field and detaches both listeners so the
 * views no longer hold the activity.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class EditWorkExperinceActivity_ViewBinding implements Unbinder {
  private EditWorkExperinceActivity target;

  private View txtDoneView;
  private View backView;

  public EditWorkExperinceActivity_ViewBinding(EditWorkExperinceActivity target) {
    // The one-argument form searches from the window's decor view, which requires the layout to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public EditWorkExperinceActivity_ViewBinding(final EditWorkExperinceActivity target, View source
  ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onClick'");
    // castView fails, with the field name in its message, if the done view is not a
    // RelativeLayout, so any change to that view's type in the layout must be matched here.
    target.txt_done = Utils.castView(view, R.id.txt_done, "field 'txt_done'", RelativeLayout.class);
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtExp = Utils.findRequiredViewAsType(source, R.id.edtExp, "field 'edtExp'", EditText.class);
    target.edtAbn = Utils.findRequiredViewAsType(source, R.id.edtAbn, "field 'edtAbn'", EditText.class);
    target.spnVehicle = Utils.findRequiredViewAsType(source, R.id.spnVehicle, "field 'spnVehicle'", Spinner.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.spnmonth = Utils.findRequiredViewAsType(source, R.id.spnmonth, "field 'spnmonth'", Spinner.class);
    target.spnyear = Utils.findRequiredViewAsType(source, R.id.spnyear, "field 'spnyear'", Spinner.class);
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
    EditWorkExperinceActivity target = this.target;
    // Clearing this.target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_done = null;
    target.edtExp = null;
    target.edtAbn = null;
    target.spnVehicle = null;
    target.textView_hometitle = null;
    target.spnmonth = null;
    target.spnyear = null;

    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
