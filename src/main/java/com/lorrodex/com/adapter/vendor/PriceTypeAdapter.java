/*
 * Feeds a list of price-type entries to a spinner by index. The closed spinner and its open list
 * both render the entry's name in a single platform text row, and the selected position maps
 * straight back to the list.
 */
package com.lorrodex.com.adapter.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrodex.com.modal.vendor.occupation.PriceTypeModal;

import java.util.List;

/**
 * Spinner adapter showing each price type's name.
 */
public class PriceTypeAdapter extends BaseAdapter {
    /**
     * Stored as passed, not copied, so the caller's later edits to the list appear once the
     * spinner is told its data changed.
     */
    private List<PriceTypeModal> priceTypeModals;
    private Context context;

    public PriceTypeAdapter(List<PriceTypeModal> priceTypeModals, Context context) {
        this.priceTypeModals = priceTypeModals;
        this.context = context;
    }

    @Override
    public int getCount() {
        return priceTypeModals.size();
    }

    @Override
    public Object getItem(int position) {
        return priceTypeModals.get(position);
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
        // The closed view and the drop-down row differ only in which platform layout is inflated;
        // both go through text() so the name is bound the same way.
        return text(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return text(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Inflates only when the spinner offers no row to recycle. The cast relies on both platform
     * spinner layouts having a TextView as their root.
     */
    private View text(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(priceTypeModals.get(position).getName());
        return convertView;
    }
}
