/*
 * Shows each service's name, price and duration with a check box, and toggles the service's
 * selected flag when the row or the box is tapped. The flag lives on the Service objects in the
 * caller's list, so getList returns that same list with the current selections. Each toggle is
 * reported at once: action 2 when the service is now selected, 1 when it is now unselected.
 */
package com.lorrodex.com.adapter.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.vendorlist.Service;

import java.util.List;

/**
 * Lists a provider's services with a check box each. A tap flips the service's selected flag and
 * tells the listener: action 1 when it was unselected, 2 when it was selected.
 */
public class SelectServiceAdapter extends RecyclerView.Adapter<SelectServiceAdapter.MyViewHolder> {
    private List<Service> serviceList;
    int selectedPosition = -1;
    private final OnItemClickListener listener;
    private Context context;

    public SelectServiceAdapter(Context context, List<Service> serviceList, OnItemClickListener listener, int selectedPosition) {
        this.context = context;
        this.listener = listener;
        this.serviceList = serviceList;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_select_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returns the list itself rather than a copy, so the caller sees the flags set by taps.
     */
    public List<Service> getList() {
        return this.serviceList;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Service data = serviceList.get(position);
        holder.txt_servicename.setText(data.getserviceId().getServiceName());
        // Compared ignoring case; any other price type, whatever its text, takes the fixed label.
        if (data.getPriceType().equalsIgnoreCase("Hourly")) {
            // The price is shown with two decimals, so 25.5 becomes "25.50"; the hours are the
            // service time divided by 60.
            holder.txt_price.setText("$" + String.format("%.2f", data.getPrice()) + " / hr, " + data.getServiceTime() / 60 + "h");
        } else {
            holder.txt_price.setText("$" + String.format("%.2f", data.getPrice()) + " (Fixed), " + data.getServiceTime() / 60 + "h");
        }
        // Set from the model on every bind, so a recycled row never keeps the previous service's
        // check state.
        holder.chk_select.setChecked(data.isSelected());
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Service mdata, int position, int action);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox chk_select;
        TextView txt_servicename, txt_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            chk_select = itemView.findViewById(R.id.chk_select);
            txt_servicename = itemView.findViewById(R.id.txt_servicename);
            txt_price = itemView.findViewById(R.id.txt_price);
            // One listener serves both the row and the box, so a tap on either toggles the service
            // once.
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, so it reflects moves since binding.
                    int position = getAdapterPosition();
                    Service data = serviceList.get(position);
                    data.setSelected(!data.isSelected());
                    // Sets the box from the model after the flip, so view and flag agree even when
                    // the box has already toggled itself on its own click.
                    chk_select.setChecked(data.isSelected());
                    // Example: tapping an unchecked service selects it and reports action 2;
                    // tapping it again reports action 1.
                    listener.onItemClick(data, position, data.isSelected() ? 2 : 1);
                }
            };
            itemView.setOnClickListener(toggle);
            chk_select.setOnClickListener(toggle);
        }
    }
}
