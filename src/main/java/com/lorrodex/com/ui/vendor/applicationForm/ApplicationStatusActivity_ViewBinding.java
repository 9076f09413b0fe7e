/*
 * Binds the views of an application status screen to the fields of ApplicationStatusActivity and
 * later clears them again. The constructor looks up each view by its resource id under a root view
 * and assigns it to the matching activity field. unbind() is the single teardown step: it drops
 * the stored activity reference first, then nulls every bound field.
 */
package com.lorrodex.com.ui.vendor.applicationForm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

public class ApplicationStatusActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() runs; null afterwards marks the binding as cleared.
     */
    private ApplicationStatusActivity target;

    public ApplicationStatusActivity_ViewBinding(ApplicationStatusActivity target) {
        // The activity's decor view is used as the lookup root, so every id is searched across the
        // whole window's layout.
        this(target, target.getWindow().getDecorView());
    }

    public ApplicationStatusActivity_ViewBinding(ApplicationStatusActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the found view is not of the
        // requested class; the quoted string names the field in that error.
        target.img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'img_one'", ImageView.class);
        // The four *line fields are requested as ImageView, so their layout views must be
        // ImageViews or this lookup throws.
        target.txt_oneline = Utils.findRequiredViewAsType(source, R.id.txt_oneline, "field 'txt_oneline'", ImageView.class);
        target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", ImageView.class);
        target.txt_twoline = Utils.findRequiredViewAsType(source, R.id.txt_twoline, "field 'txt_twoline'", ImageView.class);
        target.img_three = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'img_three'", ImageView.class);
        target.txt_threeline = Utils.findRequiredViewAsType(source, R.id.txt_threeline, "field 'txt_threeline'", ImageView.class);
        target.img_four = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'img_four'", ImageView.class);
        target.txt_fourline = Utils.findRequiredViewAsType(source, R.id.txt_fourline, "field 'txt_fourline'", ImageView.class);
        target.img_five = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'img_five'", ImageView.class);
        target.txt_appmsg = Utils.findRequiredViewAsType(source, R.id.txt_appmsg, "field 'txt_appmsg'", TextView.class);
        target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
        target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
        target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profile_img'", ImageView.class);
        target.txt_hubid = Utils.findRequiredViewAsType(source, R.id.txt_hubid, "field 'txt_hubid'", TextView.class);
        target.img_flag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'img_flag'", ImageView.class);
        target.imglogo = Utils.findRequiredViewAsType(source, R.id.imglogo, "field 'imglogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApplicationStatusActivity target = this.target;
        // A second unbind() fails here instead of nulling fields of an activity that may already
        // be bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no references to the old views.
        target.img_one = null;
        target.txt_oneline = null;
        target.img_two = null;
        target.txt_twoline = null;
        target.img_three = null;
        target.txt_threeline = null;
        target.img_four = null;
        target.txt_fourline = null;
        target.img_five = null;
        target.txt_appmsg = null;
        target.txt_status = null;
        target.username_txt = null;
        target.profile_img = null;
        target.txt_hubid = null;
        target.img_flag = null;
        target.imglogo = null;
    }
}
