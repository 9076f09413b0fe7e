/*
 * Binds LegalActivity's title and policy text views through ButterKnife and sends back-button
 * clicks to its onClick. unbind may run only once and clears both fields and the listener.
 */
package com.lorrodex.com.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  /**
   * Kept only so unbind can detach the back button's listener, since the activity holds no field
   * for that view.
   */
  private View backImgView;

  public LegalActivity_ViewBinding(LegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalActivity_ViewBinding(final LegalActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.txt_term = Utils.findRequiredViewAsType(source, R.id.txt_term, "field 'txt_term'", TextView.class);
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
    LegalActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;
    target.txt_term = null;

    // The listener captures target, so removing it stops the back button from keeping the activity
    // reachable.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
