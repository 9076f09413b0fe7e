/*
 * Fills ApplicationFormActivity's bound fields from a root view: the pager, the four step labels
 * and the three connector images between them. There are no click bindings, so unbind only clears
 * the fields. A second unbind throws because target is already null by then.
 */
package com.lorrodex.com.ui.vendor.applicationForm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;
import com.lorrodex.com.utils.vendor.NonSwipeableViewPager;

public class ApplicationFormActivity_ViewBinding implements Unbinder {
  private ApplicationFormActivity target;

  /**
   * Uses the window's decor view as the root, so the activity must have set its content view
   * before binding.
   */
  public ApplicationFormActivity_ViewBinding(ApplicationFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationFormActivity_ViewBinding(ApplicationFormActivity target, View source) {
    this.target = target;

    // Required lookups fail with an exception when an id is missing or the view has another type;
    // vpappForm must be a NonSwipeableViewPager in the layout.
    target.vpappForm = Utils.findRequiredViewAsType(source, R.id.vpappForm, "field 'vpappForm'", NonSwipeableViewPager.class);
    target.txt_one = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txt_one'", TextView.class);
    target.txt_oneline = Utils.findRequiredViewAsType(source, R.id.txt_oneline, "field 'txt_oneline'", ImageView.class);
    target.txt_two = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txt_two'", TextView.class);
    target.txt_twoline = Utils.findRequiredViewAsType(source, R.id.txt_twoline, "field 'txt_twoline'", ImageView.class);
    target.txt_three = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txt_three'", TextView.class);
    target.txt_threeline = Utils.findRequiredViewAsType(source, R.id.txt_threeline, "field 'txt_threeline'", ImageView.class);
    target.txt_four = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txt_four'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplicationFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released along with the activity.
    target.vpappForm = null;
    target.txt_one = null;
    target.txt_oneline = null;
    target.txt_two = null;
    target.txt_twoline = null;
    target.txt_three = null;
    target.txt_threeline = null;
    target.txt_four = null;
  }
}
