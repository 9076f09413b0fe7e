/*
 * Connects a RateReviewActivity to its inflated views. Each required view is looked up by id under
 * the given root, cast to the field's type and stored on the activity. The five hand images,
 * back_img and rl_save each get a debouncing click listener that forwards to target.onClick. The
 * View references kept in this class serve only to detach those listeners in unbind, which may run
 * once and leaves the activity's bound fields null.
 */
package com.lorrodex.com.ui.RateReview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * Binds RateReviewActivity's title, the five hands and the review text, and routes the hands,
 * back_img and rl_save to its onClick.
 */
public class RateReviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is what makes a second unbind throw.
   */
  private RateReviewActivity target;

  /**
   * This and the six fields below keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View imgHand1View;

  private View imgHand2View;

  private View imgHand3View;

  private View imgHand4View;

  private View imgHand5View;

  private View backImgView;

  private View rlSaveView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup throws.
   */
  public RateReviewActivity_ViewBinding(RateReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below throws if its id is absent under source; the quoted description is only
   * used to name the field or method in that error.
   */
  public RateReviewActivity_ViewBinding(final RateReviewActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // One lookup serves both purposes: the same view becomes the img_hand1 field after the cast
    // and is the source of the click.
    view = Utils.findRequiredView(source, R.id.img_hand1, "field 'img_hand1' and method 'onClick'");
    target.img_hand1 = Utils.castView(view, R.id.img_hand1, "field 'img_hand1'", ImageView.class);
    imgHand1View = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand2, "field 'img_hand2' and method 'onClick'");
    target.img_hand2 = Utils.castView(view, R.id.img_hand2, "field 'img_hand2'", ImageView.class);
    imgHand2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand3, "field 'img_hand3' and method 'onClick'");
    target.img_hand3 = Utils.castView(view, R.id.img_hand3, "field 'img_hand3'", ImageView.class);
    imgHand3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand4, "field 'img_hand4' and method 'onClick'");
    target.img_hand4 = Utils.castView(view, R.id.img_hand4, "field 'img_hand4'", ImageView.class);
    imgHand4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand5, "field 'img_hand5' and method 'onClick'");
    target.img_hand5 = Utils.castView(view, R.id.img_hand5, "field 'img_hand5'", ImageView.class);
    imgHand5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The review box is bound as a field only, with no listener.
    target.edt_review = Utils.findRequiredViewAsType(source, R.id.edt_review, "field 'edt_review'", EditText.class);
    // back_img and rl_save have no field on the activity; only their click is bound, so this class
    // keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onClick'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RateReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, so the activity holds no views after unbinding.
    target.textView_hometitle = null;
    target.img_hand1 = null;
    target.img_hand2 = null;
    target.img_hand3 = null;
    target.img_hand4 = null;
    target.img_hand5 = null;
    target.edt_review = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous classes.
    imgHand1View.setOnClickListener(null);
    imgHand1View = null;
    imgHand2View.setOnClickListener(null);
    imgHand2View = null;
    imgHand3View.setOnClickListener(null);
    imgHand3View = null;
    imgHand4View.setOnClickListener(null);
    imgHand4View = null;
    imgHand5View.setOnClickListener(null);
    imgHand5View = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
  }
}
