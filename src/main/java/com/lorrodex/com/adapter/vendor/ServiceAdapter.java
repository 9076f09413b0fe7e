package com.lorrodex.com.adapter.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrodex.com.modal.vendor.service.ServiceModal;

import java.util.List;

/**
 * Spinner adapter showing each service's name; position i is list index i. Callers pass a type (1
 * from the search filter, 0 from the provider's skill forms); the rows look the same for both.
 */
public class ServiceAdapter extends BaseAdapter {
    private List<ServiceModal> serviceModals;
    private Context context;

    public ServiceAdapter(List<ServiceModal> serviceModals, Context context, int type) {
        this.serviceModals = serviceModals;
        this.context = context;
    }

    @Override
    public int getCount() {
        return serviceModals.size();
    }

    @Override
    public Object getItem(int position) {
        return serviceModals.get(position);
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
        ((TextView) convertView).setText(serviceModals.get(position).getServiceName());
        return convertView;
    }
}
