/*
 * Looks up the views of MainActivity's layout by id, stores them in the activity's fields, and
 * attaches one click handler; unbind undoes all of it. The two-argument constructor does the work,
 * and the one-argument form searches from the activity window's decor view. Every lookup is
 * required, so if the layout lacks one of these ids, or holds a view of another type, construction
 * fails before the activity can use a half-filled set of fields. unbind may be called only once
 * after construction; it clears the fields and the listener so the views are no longer held.
 */
package com.lorrodex.com;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the map search and the vendor dashboard of MainActivity, and routes btnHomeLocation to
 * its onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the fields; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Kept apart from target.btnHomeLocation because unbind nulls that field before it still needs
   * the view to detach the listener.
   */
  private View btnHomeLocationView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content are found;
    // the window must already have its content set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AutoCompleteTextView.class);
    target.ll_map = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'll_map'", LinearLayout.class);
    target.ll_map1 = Utils.findRequiredViewAsType(source, R.id.ll_map1, "field 'll_map1'", LinearLayout.class);
    target.ll_vendor = Utils.findRequiredViewAsType(source, R.id.ll_vendor, "field 'll_vendor'", LinearLayout.class);
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
    target.img_flag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'img_flag'", ImageView.class);
    target.img_dot = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'img_dot'", ImageView.class);
    target.img_hand1 = Utils.findRequiredViewAsType(source, R.id.img_hand1, "field 'img_hand1'", ImageView.class);
    target.img_hand2 = Utils.findRequiredViewAsType(source, R.id.img_hand2, "field 'img_hand2'", ImageView.class);
    target.img_hand3 = Utils.findRequiredViewAsType(source, R.id.img_hand3, "field 'img_hand3'", ImageView.class);
    target.img_hand4 = Utils.findRequiredViewAsType(source, R.id.img_hand4, "field 'img_hand4'", ImageView.class);
    target.img_hand5 = Utils.findRequiredViewAsType(source, R.id.img_hand5, "field 'img_hand5'", ImageView.class);
    target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
    target.txt_occupatio = Utils.findRequiredViewAsType(source, R.id.txt_occupatio, "field 'txt_occupatio'", TextView.class);
    target.txt_totalearning = Utils.findRequiredViewAsType(source, R.id.txt_totalearning, "field 'txt_totalearning'", TextView.class);
    target.txt_totalorder = Utils.findRequiredViewAsType(source, R.id.txt_totalorder, "field 'txt_totalorder'", TextView.class);
    target.txt_neworder = Utils.findRequiredViewAsType(source, R.id.txt_neworder, "field 'txt_neworder'", TextView.class);
    target.txt_currentorder = Utils.findRequiredViewAsType(source, R.id.txt_currentorder, "field 'txt_currentorder'", TextView.class);
    target.txt_pastorder = Utils.findRequiredViewAsType(source, R.id.txt_pastorder, "field 'txt_pastorder'", TextView.class);
    target.txt_dashboard = Utils.findRequiredViewAsType(source, R.id.txt_dashboard, "field 'txt_dashboard'", TextView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.imgmenu2 = Utils.findRequiredViewAsType(source, R.id.imgmenu2, "field 'imgmenu2'", ImageView.class);
    target.imgmenu1 = Utils.findRequiredViewAsType(source, R.id.imgmenu1, "field 'imgmenu1'", ImageView.class);
    target.img_flag1 = Utils.findRequiredViewAsType(source, R.id.img_flag1, "field 'img_flag1'", ImageView.class);
    // Found untyped first because the same view serves both the field, through castView, and the
    // click listener; the description names both uses in a failure message.
    view = Utils.findRequiredView(source, R.id.btnHomeLocation, "field 'btnHomeLocation' and method 'onClick'");
    target.btnHomeLocation = Utils.castView(view, R.id.btnHomeLocation, "field 'btnHomeLocation'", ImageView.class);
    btnHomeLocationView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the main thread has
    // handled the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick receives the button itself, so it can tell views apart by id.
        target.onClick(v);
      }
    });
    target.txt_hubid = Utils.findRequiredViewAsType(source, R.id.txt_hubid, "field 'txt_hubid'", TextView.class);
    target.img_pager = Utils.findRequiredViewAsType(source, R.id.img_pager, "field 'img_pager'", ImageView.class);
    target.txt_review = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'txt_review'", TextView.class);
    target.ll_rating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_work = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txt_work'", TextView.class);
    target.imglogo = Utils.findRequiredViewAsType(source, R.id.imglogo, "field 'imglogo'", ImageView.class);
    target.txt_performance = Utils.findRequiredViewAsType(source, R.id.txt_performance, "field 'txt_performance'", TextView.class);
    target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txtOrder, "field 'txtOrder'", TextView.class);
    target.txtamount = Utils.findRequiredViewAsType(source, R.id.txtamount, "field 'txtamount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the activity's fields can still be nulled
    // below.
    MainActivity target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the view tree be collected even while the activity object is still
    // referenced; activity code that uses these fields afterwards gets null.
    target.edtSearch = null;
    target.ll_map = null;
    target.ll_map1 = null;
    target.ll_vendor = null;
    target.profile_img = null;
    target.img_flag = null;
    target.img_dot = null;
    target.img_hand1 = null;
    target.img_hand2 = null;
    target.img_hand3 = null;
    target.img_hand4 = null;
    target.img_hand5 = null;
    target.username_txt = null;
    target.txt_occupatio = null;
    target.txt_totalearning = null;
    target.txt_totalorder = null;
    target.txt_neworder = null;
    target.txt_currentorder = null;
    target.txt_pastorder = null;
    target.txt_dashboard = null;
    target.txt_month = null;
    target.txt_address = null;
    target.imgmenu2 = null;
    target.imgmenu1 = null;
    target.img_flag1 = null;
    target.btnHomeLocation = null;
    target.txt_hubid = null;
    target.img_pager = null;
    target.txt_review = null;
    target.ll_rating = null;
    target.progressBar = null;
    target.txt_work = null;
    target.imglogo = null;
    target.txt_performance = null;
    target.txtOrder = null;
    target.txtamount = null;

    // Detaching drops the view's reference to the anonymous listener, which holds the activity.
    btnHomeLocationView.setOnClickListener(null);
    btnHomeLocationView = null;
  }
}
