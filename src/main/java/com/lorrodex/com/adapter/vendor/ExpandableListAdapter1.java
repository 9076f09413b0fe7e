/*
 * Shows a vendor's occupations as groups with their services as children, and reports taps on a
 * group's menu icon. Two parallel static lists describe the groups: _listDataHeader gives the
 * group count and the key into _listDataChild, while occupationHeaders supplies the displayed name
 * and is what getGroup and the listener return. The two lists must match in length and order, and
 * every key must be in the map. Because the lists are static, every instance reads the lists
 * passed to the most recent constructor.
 */
package com.lorrodex.com.adapter.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.vendor.applicationForm.AppFormModal;
import com.lorrodex.com.modal.vendor.applicationForm.AppFormModal1;

import java.util.HashMap;
import java.util.List;

/**
 * A vendor's occupations with their services. Groups are keyed by the strings in _listDataHeader;
 * occupationHeaders holds, at the same index, the occupation's name and id. The group's menu icon
 * reports the group to the listener.
 */
public class ExpandableListAdapter1 extends BaseExpandableListAdapter {
    /**
     * Static, so the screen removes a deleted occupation from both lists at the same index.
     */
    public static List<String> _listDataHeader;
    /**
     * Index i describes the same occupation as _listDataHeader index i.
     */
    public static List<AppFormModal1> occupationHeaders;
    private Context _context;
    private HashMap<String, List<AppFormModal>> _listDataChild;
    /**
     * Receives menu icon taps, with type 0.
     */
    private final OnItemClickListener listener;

    public ExpandableListAdapter1(Context context, List<String> listDataHeader, List<AppFormModal1> occupationHeaders,
                                  HashMap<String, List<AppFormModal>> listChildData, OnItemClickListener listener) {
        this._context = context;
        ExpandableListAdapter1._listDataHeader = listDataHeader;
        ExpandableListAdapter1.occupationHeaders = occupationHeaders;
        this._listDataChild = listChildData;
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Children are found through the key string, not through occupationHeaders, so the key
        // must be the string the map was filled with.
        return this._listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        AppFormModal child = (AppFormModal) getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.list_item_skill, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_servicename)).setText(child.getserviceName());
        ((TextView) convertView.findViewById(R.id.txt_price)).setText(child.getprice());
        ((TextView) convertView.findViewById(R.id.txt_priceType)).setText(child.getpriceType());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group count comes from _listDataHeader, so occupationHeaders must be at least as
        // long or getGroup and getGroupView throw.
        return this._listDataChild.get(_listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the AppFormModal1 at this index, not the key string that getGroupCount counts.
        return occupationHeaders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.list_group_skill, null);
        }
        ((TextView) convertView.findViewById(R.id.listTitle)).setText(occupationHeaders.get(groupPosition).getserviceName());
        ImageView img_dot = convertView.findViewById(R.id.img_dot);
        // Visibility is set here; ExpandableListAdapter inflates the same layout and never changes
        // it.
        img_dot.setVisibility(View.VISIBLE);
        // A new listener is attached on each call, replacing any from a reused view.
        img_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupPosition is captured when the view is built, so the lists must not change
                // until the list redraws; until then a tap reports the old index.
                listener.onItemClick((ImageView) v, occupationHeaders.get(groupPosition), groupPosition, 0);
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids follow positions, so they cannot identify the same group after the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(ImageView view, AppFormModal1 models, int position, int type);
    }
}
