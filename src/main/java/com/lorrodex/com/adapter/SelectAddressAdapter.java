/*
 * Shows a single-choice list of addresses, one address_select_list row each, with text built by
 * Utils.getAddress and a radio button. selectedPosition starts from the caller's value and marks
 * the checked row. Tapping a radio button makes that row the selection, sends its address to the
 * listener with status 2 and rebinds every row, so only the new row shows as checked. The address
 * list sits in a static field that each constructor call replaces.
 */
package com.lorrodex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.MyViewHolder> {
    public static boolean isAllCHecked;
    /**
     * Static, so it is shared by all instances; binding, counting, clicks and getList all use
     * whichever list the latest constructor stored.
     */
    public static List<AddressData> bookModelLists;
    MetaData.ApplicationForm applicationForm;
    int row_index = -1;
    /**
     * Index of the checked row. A value that matches no position, such as -1, leaves every radio
     * button unchecked.
     */
    int selectedPosition = -1;
    AppSettings appSettings;
    private final OnItemClickListener listener;
    private Context context;

    public SelectAddressAdapter(Context context, List<AddressData> bookModelLists, OnItemClickListener listener, int selectedPosition) {

        this.context = context;
        this.listener = listener;
        this.bookModelLists = bookModelLists;
        this.selectedPosition = selectedPosition;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_select_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returns the bound list itself, not a copy.
     */
    public List<AddressData> getList() {
        return this.bookModelLists;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final AddressData data = bookModelLists.get(position);
        holder.txt_bookname.setText(Utils.getAddress(data));

        // Both branches are needed because holders are recycled: a holder that last showed the
        // checked row would otherwise keep its check when rebound to a different address.
        if (selectedPosition == position) {
            holder.rd_select.setChecked(true);

        } else {
            holder.rd_select.setChecked(false);

        }

        // Set again on every bind so the handler captures the position this holder now shows.
        holder.rd_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updating selectedPosition before notifyDataSetChanged lets the full rebind move
                // the check. For example, going from 0 to 3 rebinds both rows, and only row 3
                // matches the new value.
                selectedPosition = position;
                listener.onItemClick(bookModelLists.get(position), position, 2);
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        return bookModelLists.size();
    }

    public interface OnItemClickListener {
        void onItemClick(AddressData item, int position, int Status);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton rd_select;
        public TextView txt_bookname;

        public MyViewHolder(View itemView) {
            super(itemView);
            rd_select = itemView.findViewById(R.id.rad_btn);
            txt_bookname = itemView.findViewById(R.id.txt_bookname);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time, since the row may have moved since it was
                    // bound.
                    row_index = getAdapterPosition();

                    AddressData data = bookModelLists.get(row_index);
                }
            });
        }
    }

}
