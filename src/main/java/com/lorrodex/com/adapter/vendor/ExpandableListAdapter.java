/*
 * Shows the services added on the application form, grouped under their occupation. Group i is the
 * header string _listDataHeader.get(i), and its children are the AppFormModal entries stored under
 * that string in _listDataChild. Every header must be a key in the map, since counts and child
 * lookups use the map entry directly. Rows come from list_group_skill and list_item_skill and are
 * reused through convertView.
 */
package com.lorrodex.com.adapter.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.vendor.applicationForm.AppFormModal;

import java.util.HashMap;
import java.util.List;

/**
 * Summary of the occupations added on the application form: each group is an occupation name and
 * its children (name, price, price type) are keyed by that name.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader;
    private HashMap<String, List<AppFormModal>> _listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<AppFormModal>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The header string chooses the map's list and the index picks the entry. Example: header
        // ["Plumber"] with Plumber mapped to [a, b]; getChild(0, 1) returns b.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position-based ids, unique only within a group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // One AppFormModal supplies all three text fields of the row.
        AppFormModal child = (AppFormModal) getChild(groupPosition, childPosition);
        if (convertView == null) {
            // Inflated with no parent, so the list view supplies the layout params.
            convertView = LayoutInflater.from(_context).inflate(R.layout.list_item_skill, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_servicename)).setText(child.getserviceName());
        ((TextView) convertView.findViewById(R.id.txt_price)).setText(child.getprice());
        ((TextView) convertView.findViewById(R.id.txt_priceType)).setText(child.getpriceType());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header mapped to an empty list gives a group with no children.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The group view shows the header string itself, while ExpandableListAdapter1 takes
            // the name from a separate list.
            convertView = LayoutInflater.from(_context).inflate(R.layout.list_group_skill, null);
        }
        ((TextView) convertView.findViewById(R.id.listTitle)).setText((String) getGroup(groupPosition));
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
}
