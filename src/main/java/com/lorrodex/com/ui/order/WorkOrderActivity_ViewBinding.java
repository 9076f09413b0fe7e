/*
 * Binds the views of a work-order screen to fields of a WorkOrderActivity and routes eleven
 * clickable views to that activity's single onClick handler. The constructor searches one root
 * view by resource id. Plain display and input views go straight into activity fields. Each
 * clickable view is also kept in a private field so unbind can detach it later. txt_myaddress,
 * img_chat and back_img receive a listener but no activity field. unbind nulls the 28 activity
 * fields, then removes all eleven listeners. A second call throws.
 */
package com.lorrodex.com.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class WorkOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the already-unbound marker checked at the start of
   * unbind.
   */
  private WorkOrderActivity target;

  /**
   * Each of these eleven view references exists so unbind can remove a listener, including from
   * views the activity has no field for.
   */
  private View txtReviewView;

  private View txtDateView;

  private View txtStarttimeView;

  private View txtEndtimeView;

  private View txtAddaddressView;

  private View rlSaveView;

  private View llRatingView;

  private View imgAttachView;

  private View txtMyaddressView;

  /**
   * img_chat, txt_myaddress and back_img are stored only here, never in the activity, so nothing
   * else can detach their listeners.
   */
  private View imgChatView;

  private View backImgView;

  public WorkOrderActivity_ViewBinding(WorkOrderActivity target) {
    // The decor view covers the whole window, so this form must run after the activity's layout is
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public WorkOrderActivity_ViewBinding(final WorkOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the tree or the view is not an
    // ImageView; the quoted text only labels that error.
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_occupatio = Utils.findRequiredViewAsType(source, R.id.txt_occupatio, "field 'txt_occupatio'", TextView.class);
    target.txt_work = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txt_work'", TextView.class);
    // The view is fetched untyped first because it is reused: cast into the field, kept in
    // txtReviewView and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txt_review' and method 'onClick'");
    target.txt_review = Utils.castView(view, R.id.txt_review, "field 'txt_review'", TextView.class);
    txtReviewView = view;
    // The debouncing listener swallows a rapid repeat click, so a double tap triggers onClick
    // once; all eleven listeners call the same onClick, which must branch on the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // txt_date, txt_starttime and txt_endtime are each both shown to the user and clickable, so
    // each gets a field and a listener.
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txt_date' and method 'onClick'");
    target.txt_date = Utils.castView(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    txtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_starttime, "field 'txt_starttime' and method 'onClick'");
    target.txt_starttime = Utils.castView(view, R.id.txt_starttime, "field 'txt_starttime'", TextView.class);
    txtStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_endtime, "field 'txt_endtime' and method 'onClick'");
    target.txt_endtime = Utils.castView(view, R.id.txt_endtime, "field 'txt_endtime'", TextView.class);
    txtEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // txt_time and txt_totaltime are bound without listeners, so the activity can only write to
    // them.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_totaltime = Utils.findRequiredViewAsType(source, R.id.txt_totaltime, "field 'txt_totaltime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_addaddress, "field 'txt_addaddress' and method 'onClick'");
    target.txt_addaddress = Utils.castView(view, R.id.txt_addaddress, "field 'txt_addaddress'", TextView.class);
    txtAddaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_save is typed as RelativeLayout here; if the layout uses another class for that id,
    // castView throws at bind time.
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'rl_save' and method 'onClick'");
    target.rl_save = Utils.castView(view, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mainllout = Utils.findRequiredViewAsType(source, R.id.mainllout, "field 'mainllout'", LinearLayout.class);
    target.edt_comment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edt_comment'", EditText.class);
    // The five hand icons are bound without listeners; clicks on them reach the code only through
    // their container ll_rating, wired just below, provided the icons themselves do not consume
    // the click.
    target.ic_hand5 = Utils.findRequiredViewAsType(source, R.id.ic_hand5, "field 'ic_hand5'", ImageView.class);
    target.ic_hand4 = Utils.findRequiredViewAsType(source, R.id.ic_hand4, "field 'ic_hand4'", ImageView.class);
    target.ic_hand3 = Utils.findRequiredViewAsType(source, R.id.ic_hand3, "field 'ic_hand3'", ImageView.class);
    target.ic_hand2 = Utils.findRequiredViewAsType(source, R.id.ic_hand2, "field 'ic_hand2'", ImageView.class);
    target.ic_hand1 = Utils.findRequiredViewAsType(source, R.id.ic_hand1, "field 'ic_hand1'", ImageView.class);
    // The container ll_rating takes the click.
    view = Utils.findRequiredView(source, R.id.ll_rating, "field 'll_rating' and method 'onClick'");
    target.ll_rating = Utils.castView(view, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    llRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // radioGroup and its two buttons get no listener here, so any selection handling must be set
    // up by the activity itself.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rdMyaddress = Utils.findRequiredViewAsType(source, R.id.rdMyaddress, "field 'rdMyaddress'", RadioButton.class);
    target.rdRetailAddress = Utils.findRequiredViewAsType(source, R.id.rdRetailAddress, "field 'rdRetailAddress'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.img_attach, "field 'img_attach' and method 'onClick'");
    target.img_attach = Utils.castView(view, R.id.img_attach, "field 'img_attach'", ImageView.class);
    imgAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_success = Utils.findRequiredViewAsType(source, R.id.txt_success, "field 'txt_success'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // Bound only for its click, so the lookup message names just the method, and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.txt_myaddress, "method 'onClick'");
    txtMyaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chat, "method 'onClick'");
    imgChatView = view;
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
    WorkOrderActivity target = this.target;
    // A second unbind fails here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field so that an exception thrown partway still leaves this binding
    // marked as unbound.
    this.target = null;

    // Nulls every view field the constructor assigned, so the activity no longer holds the view
    // tree through them.
    target.profile_img = null;
    target.txt_name = null;
    target.txt_occupatio = null;
    target.txt_work = null;
    target.txt_review = null;
    target.txt_address = null;
    target.txt_date = null;
    target.txt_starttime = null;
    target.txt_endtime = null;
    target.txt_time = null;
    target.txt_totaltime = null;
    target.txt_addaddress = null;
    target.rl_save = null;
    target.mainllout = null;
    target.edt_comment = null;
    target.ic_hand5 = null;
    target.ic_hand4 = null;
    target.ic_hand3 = null;
    target.ic_hand2 = null;
    target.ic_hand1 = null;
    target.ll_rating = null;
    target.radioGroup = null;
    target.rdMyaddress = null;
    target.rdRetailAddress = null;
    target.img_attach = null;
    target.txt_success = null;
    target.mRecyclerView = null;
    target.textView_hometitle = null;

    // Each listener is an anonymous class holding the activity, so removing it breaks the
    // view-to-activity reference; this relies on the constructor having set every one of these
    // fields, which it always does or throws.
    txtReviewView.setOnClickListener(null);
    txtReviewView = null;
    txtDateView.setOnClickListener(null);
    txtDateView = null;
    txtStarttimeView.setOnClickListener(null);
    txtStarttimeView = null;
    txtEndtimeView.setOnClickListener(null);
    txtEndtimeView = null;
    txtAddaddressView.setOnClickListener(null);
    txtAddaddressView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    llRatingView.setOnClickListener(null);
    llRatingView = null;
    imgAttachView.setOnClickListener(null);
    imgAttachView = null;
    txtMyaddressView.setOnClickListener(null);
    txtMyaddressView = null;
    imgChatView.setOnClickListener(null);
    imgChatView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
