/*
 * Shows each address as one text row, formatted by Utils.getAddress, and reports taps on a row's
 * icon to the listener with type 1. The list sits in a static field that each constructor call
 * overwrites, so the newest adapter and any code reading AddressAdapter.dataModalFilter share one
 * list. A change made to it from outside needs a notify call on the adapter before the rows match.
 */
package com.lorrodex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.utils.Utils;

import java.util.List;

/**
 * Lists the user's addresses, one line each; the "more" icon of a row hands the icon itself (the
 * menu's anchor), the address and its position to the listener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
    /**
     * Static, like NotificationAdapter's list: the screen removes a deleted address from it by
     * position.
     */
    public static List<AddressData> dataModalFilter;
    /**
     * Receives every icon tap.
     */
    private final OnItemClickListener listener;
    private Context context;

    public AddressAdapter(Context context, List<AddressData> dataModalFilter, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        AddressAdapter.dataModalFilter = dataModalFilter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        AddressData data = dataModalFilter.get(position);
        holder.txt_address.setText(Utils.getAddress(data));
        // Attached on every bind, so it replaces the listener left by the row this view showed
        // before.
        holder.img_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so a row shifted by an earlier
                // removal reports its current index.
                int pos = holder.getAdapterPosition();
                // The type argument is always 1 in this adapter.
                listener.onItemClick(v, dataModalFilter.get(pos), pos, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared static list, so it reflects changes made through any
        // reference to that list.
        return dataModalFilter.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, AddressData item, int position, int type);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_address;
        ImageView img_dot;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_address = itemView.findViewById(R.id.txt_address);
            img_dot = itemView.findViewById(R.id.img_dot);
        }
    }
}
