package com.lorrodex.com.utils.vendor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that, once setExpanded(true), measures to the full height of its rows, so
 * it can sit inside a ScrollView without scrolling on its own.
 */
public class CustomExpandableListView extends ExpandableListView {

    /**
     * Until setExpanded(true), this is a normal list that scrolls itself.
     */
    private boolean expanded = false;

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // requestLayout makes the new height apply on the next pass instead of waiting for some
        // other change.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest size a MeasureSpec can carry, so every row is measured.
            int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // The top two bits of a MeasureSpec hold the mode, hence >> 2. With AT_MOST, the list
            // reports the sum of its rows, e.g. 20 rows of 48px give 960px.
            super.onMeasure(widthMeasureSpec, fullHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
