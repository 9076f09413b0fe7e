/*
 * Looks up the title, total, review count, list and empty text by id under the given root and
 * assigns them to the activity. It routes back_img clicks through a debouncing listener to the
 * activity's onClick. unbind nulls those fields and detaches the listener, and it may run only
 * once.
 */
package com.lorrodex.com.ui.RateReview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * Binds RateReviewDetailActivity's title, rating summary, list and empty text, and routes back_img
 * to its onClick.
 */
public class RateReviewDetailActivity_ViewBinding implements Unbinder {
  private RateReviewDetailActivity target;

  /**
   * back_img has no activity field; the view is kept here only to clear its listener.
   */
  private View backImgView;

  /**
   * The decor view is the root, so setContentView must already have run.
   */
  public RateReviewDetailActivity_ViewBinding(RateReviewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RateReviewDetailActivity_ViewBinding(final RateReviewDetailActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    target.txt_review = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'txt_review'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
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
    RateReviewDetailActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;
    target.txt_total = null;
    target.txt_review = null;
    target.mRecyclerView = null;
    target.no_txt = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
