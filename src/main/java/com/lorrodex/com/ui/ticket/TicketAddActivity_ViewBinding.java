/*
 * Wires TicketAddActivity's views to its fields and its click handler, and undoes that on unbind.
 * The constructor looks each view up by id in the source view, stores five fields on the activity
 * and routes clicks on deny, create and back to its single onClick. The three clickable views are
 * kept here so unbind can remove their listeners. unbind clears the fields and listeners and may
 * run only once.
 */
package com.lorrodex.com.ui.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class TicketAddActivity_ViewBinding implements Unbinder {
  private TicketAddActivity target;

  private View denyView;
  private View createView;
  private View backView;

  public TicketAddActivity_ViewBinding(TicketAddActivity target) {
    // With no source given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TicketAddActivity_ViewBinding(final TicketAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the given field or method when the id is
    // missing or the view has the wrong type.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", EditText.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_deny, "field 'txt_deny' and method 'onClick'");
    target.txt_deny = Utils.castView(view, R.id.txt_deny, "field 'txt_deny'", TextView.class);
    denyView = view;
    // The debouncing listener drops extra clicks that arrive before the first is handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_create, "field 'txt_create' and method 'onClick'");
    target.txt_create = Utils.castView(view, R.id.txt_create, "field 'txt_create'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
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
    TicketAddActivity target = this.target;
    // A second unbind finds the target already null and throws, so the bindings are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.edtSubject = null;
    target.edtMsg = null;
    target.txt_deny = null;
    target.txt_create = null;

    denyView.setOnClickListener(null);
    denyView = null;
    createView.setOnClickListener(null);
    createView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
