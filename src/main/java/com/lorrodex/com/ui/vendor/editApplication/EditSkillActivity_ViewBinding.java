/*
 * Connects the skill-editing screen to its layout: the done button, the title and the container
 * that holds the service rows are looked up by id and stored in the activity. The done,
 * add-service and back views each forward taps to the activity's single onClick, which tells them
 * apart by id. unbind clears those fields and detaches all three listeners, and it may be called
 * only once.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class EditSkillActivity_ViewBinding implements Unbinder {
  private EditSkillActivity target;

  private View rlDoneView;
  private View addServiceView;
  private View backView;

  public EditSkillActivity_ViewBinding(EditSkillActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first; the
    // activity binds right after calling it.
    this(target, target.getWindow().getDecorView());
  }

  public EditSkillActivity_ViewBinding(final EditSkillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_done, "field 'rl_done' and method 'onClick'");
    target.rl_done = Utils.castView(view, R.id.rl_done, "field 'rl_done'", RelativeLayout.class);
    rlDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_linear_layout, "field 'parentLinearLayout'", LinearLayout.class);
    // Only a listener is attached here because the activity keeps no field for the add-service
    // view, so the view is held in this class for unbind.
    view = Utils.findRequiredView(source, R.id.txt_addservice, "method 'onClick'");
    addServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    EditSkillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_done = null;
    target.textView_hometitle = null;
    target.parentLinearLayout = null;

    rlDoneView.setOnClickListener(null);
    rlDoneView = null;
    addServiceView.setOnClickListener(null);
    addServiceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
