/*
 * Supplies occupation names to a Spinner, using the platform's simple spinner layouts for the
 * closed view and for the dropdown rows. Both go through one helper that reuses convertView and
 * sets the name, so both views show the same text for a position.
 */
package com.lorrodex.com.adapter.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrodex.com.modal.vendor.occupation.OccupationModal;

import java.util.List;

/**
 * Spinner adapter showing each occupation's name; position i is list index i.
 */
public class OccupationAdapter extends BaseAdapter {
    private List<OccupationModal> occupationModals;
    private Context context;

    public OccupationAdapter(List<OccupationModal> occupationModals, Context context) {
        this.occupationModals = occupationModals;
        this.context = context;
    }

    @Override
    public int getCount() {
        return occupationModals.size();
    }

    @Override
    public Object getItem(int position) {
        return occupationModals.get(position);
    }

    /**
     * The position itself: callers turn the spinner's selected item id back into a list index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows the selected occupation in simple_spinner_item.
        return text(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each dropdown row uses simple_spinner_dropdown_item.
        return text(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * The cast needs a layout whose root is a TextView, which both platform layouts used here
     * have.
     */
    private View text(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(occupationModals.get(position).getoccupationName());
        return convertView;
    }
}
