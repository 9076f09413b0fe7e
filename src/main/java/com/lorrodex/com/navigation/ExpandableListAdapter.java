/*
 * Backs a two-level expandable list: group titles come from an ordered list, and each title is the
 * key to a map entry holding that group's child strings. The list widget asks getGroupCount and
 * getChildrenCount for sizes, then asks getGroupView and getChildView for rows, and both reuse
 * convertView when one is given. Each group row also gets an icon chosen by its row index. For
 * indexes 1 to 4 that choice depends on the saved user's isUserChange flag, which is read again
 * from AppSettings every time a group row is drawn.
 */
package com.lorrodex.com.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.FontManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Group titles in display order; a title's index here is the group position used by every
     * method below.
     */
    private List<String> expandableListTitle;
    /**
     * Child strings per group, keyed by title string. Every title in expandableListTitle needs an
     * entry here, or getChild and getChildrenCount fail when they look it up.
     */
    private HashMap<String, List<String>> expandableListDetail;
    /**
     * Group indexes that getGroupView compares with listPosition to pick an icon; ITEM2 through
     * ITEM7 run from 0 to 5.
     */
    public static int ITEM2 = 0;
    public static int SUBITEM1_1 = 0;
    public static int ITEM3 = 1;
    public static int SUBITEM1_2 = 1;
    public static int ITEM4 = 2;
    public static int SUBITEM1_3 = 2;
    public static int ITEM5 = 3;
    public static int SUBITEM1_4 = 3;
    public static int ITEM6 = 4;
    public static int ITEM7 = 5;
    UserData userinfo;
    AppSettings appSettings;
    String image;
    JSONObject jsonBeanObj;

    public ExpandableListAdapter(Context context, List<String> expandableListTitle,
                                 HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Resolves the group's title first, then indexes into that title's child list; for
        // example, group 1, child 2 reads expandableListDetail.get(title at 1).get(2).
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The child position alone is the id, so children in different groups share ids;
        // hasStableIds returns false, so the widget does not rely on these ids.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root layout params are not applied; later
            // calls reuse this view through convertView.
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }
        TextView expandedListTextView = convertView
                .findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = convertView
                .findViewById(R.id.listTitle);
        ImageView imageview = convertView
                .findViewById(R.id.user_image);
        listTitleTextView.setTypeface(null, Typeface.NORMAL);
        listTitleTextView.setText(listTitle);
        TextView listTitleArrow = convertView
                .findViewById(R.id.listTitleArrow);
        listTitleArrow.setTypeface(null, Typeface.NORMAL);
        // Replaces the plain typeface set just above with the font loaded through FontManager from
        // the app's assets.
        listTitleArrow.setTypeface(FontManager.getTypeface(context, "fonts/fontawesome-webfont.ttf"));

        // Reloads the saved user every time a group row is bound, so a change saved elsewhere
        // shows up when the list redraws its groups.
        appSettings = new AppSettings(context);
        userinfo = appSettings.getPersonDetail();
        TextView text = convertView
                .findViewById(R.id.listTitle);
        text.setTypeface(null, Typeface.NORMAL);
        // text is the same listTitle view as listTitleTextView, so the title ends up in the Font
        // Awesome typeface rather than the plain one set above.
        text.setTypeface(FontManager.getTypeface(context, "fonts/fontawesome-webfont.ttf"));

        // Indexes 0 and 5 get fixed icons whatever the user flag says.
        if (listPosition == ITEM2) {
            imageview.setImageResource(R.mipmap.ic_order);
        }
        // For indexes 1 to 4 the icons shift by one slot with isUserChange; for example, index 2
        // shows ic_help when the flag is true and ic_invite when false, and index 3 shows
        // ic_invite when true.
        if (listPosition == ITEM3) {
            if (userinfo.isUserChange()) {
                imageview.setImageResource(R.mipmap.ic_dashbord);
            } else {
                imageview.setImageResource(R.mipmap.ic_help);
            }
        }
        if (listPosition == ITEM4) {
            if (userinfo.isUserChange()) {

                imageview.setImageResource(R.mipmap.ic_help);
            } else
                imageview.setImageResource(R.mipmap.ic_invite);
        }
        if (listPosition == ITEM5) {
            if (userinfo.isUserChange()) {
                imageview.setImageResource(R.mipmap.ic_invite);
            } else
                imageview.setImageResource(R.mipmap.ic_setting);
        }
        if (listPosition == ITEM6) {
            if (userinfo.isUserChange()) {
                imageview.setImageResource(R.mipmap.ic_setting);
            } else
                imageview.setImageResource(R.mipmap.ic_legal);
        }
        if (listPosition == ITEM7) {
            imageview.setImageResource(R.mipmap.ic_faq);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
