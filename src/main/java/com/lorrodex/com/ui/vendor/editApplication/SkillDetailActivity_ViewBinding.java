/*
 * Binds SkillDetailActivity's title and list fields to views found under a given root view, and
 * sends clicks on the add-skill and back views to its onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * listeners, and it throws if the bindings were already cleared.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodex.com.R;
import com.lorrodex.com.utils.vendor.CustomExpandableListView;

public class SkillDetailActivity_ViewBinding implements Unbinder {
    private SkillDetailActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view7f0a01af;
    private View view7f0a0093;

    public SkillDetailActivity_ViewBinding(SkillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkillDetailActivity_ViewBinding(final SkillDetailActivity target, View source) {
        this.target = target;

        View view;
        target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
        target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", CustomExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.ll_addskill, "method 'onClick'");
        view7f0a01af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        view7f0a0093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SkillDetailActivity target = this.target;
        // Once target has been cleared, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_hometitle = null;
        target.expListView = null;

        view7f0a01af.setOnClickListener(null);
        view7f0a01af = null;
        view7f0a0093.setOnClickListener(null);
        view7f0a0093 = null;
    }
}
