/*
 * Connects FilterActivity's annotated fields and click handler to the views in a given layout, and
 * undoes that in unbind. The one-argument constructor looks everything up under the window's decor
 * view. Both the save view and the back image send their clicks to the same onClick, which tells
 * them apart by view id.
 */
package com.lorrodex.com.ui;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class FilterActivity_ViewBinding implements Unbinder {
    private FilterActivity target;

    private View view7f0a0262;
    private View view7f0a0093;

    public FilterActivity_ViewBinding(FilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing or of the wrong type makes these lookups throw, and the
        // message names the field.
        target.spnOccupation = Utils.findRequiredViewAsType(source, R.id.spnOccupation, "field 'spnOccupation'", Spinner.class);
        target.spnService = Utils.findRequiredViewAsType(source, R.id.spnService, "field 'spnService'", Spinner.class);
        target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_save, "method 'onClick'");
        view7f0a0262 = view;
        // The debouncing listener drops clicks that follow too quickly after an earlier one, so a
        // fast double tap on save calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        view7f0a0093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spnOccupation = null;
        target.spnService = null;
        target.textView_hometitle = null;

        // Clearing the listeners drops their references to the activity.
        view7f0a0262.setOnClickListener(null);
        view7f0a0262 = null;
        view7f0a0093.setOnClickListener(null);
        view7f0a0093 = null;
    }
}
