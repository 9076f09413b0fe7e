package com.lorrodex.com.adapter.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrodex.com.modal.month.MonthModal;

import java.util.List;

/**
 * Spinner adapter over the performance report's periods, showing each period's label; position i
 * is list index i, which the report uses to pick the period's start and end.
 */
public class SelectGarphAdapter extends BaseAdapter {
    private List<MonthModal> monthModals;
    private Context context;

    public SelectGarphAdapter(List<MonthModal> monthModals, Context context) {
        this.monthModals = monthModals;
        this.context = context;
    }

    @Override
    public int getCount() {
        return monthModals.size();
    }

    @Override
    public Object getItem(int position) {
        return monthModals.get(position);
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
        return text(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return text(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Shared by the closed and the drop-down views; only the layout differs. Recycled views are
     * reused as they are, so both layouts' root must be a TextView, as the platform spinner
     * layouts are.
     */
    private View text(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(monthModals.get(position).getMonth());
        return convertView;
    }
}
