/*
 * Connects CurrentOrderFragment's no_txt and mRecyclerView fields to the views with those ids in
 * the inflated layout, and clears them again on unbind. The constructor fails if either view is
 * missing or has the wrong type.
 */
package com.lorrodex.com.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class CurrentOrderFragment_ViewBinding implements Unbinder {
    private CurrentOrderFragment target;

    public CurrentOrderFragment_ViewBinding(CurrentOrderFragment target, View source) {
        this.target = target;

        target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CurrentOrderFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.no_txt = null;
        target.mRecyclerView = null;
    }
}
