/*
 * Lists the services of an order, each with its unit price and a line total. onBindViewHolder
 * reads the service at the given position. It chooses the price wording and the total from the
 * price type, compared to "Hourly" without regard to case, and from the service time divided by
 * 60. Tapping a row records its position in row_index.
 */
package com.lorrodex.com.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.vendorlist.Service;

import java.util.List;

public class ListOrderServiceAdapter extends RecyclerView.Adapter<ListOrderServiceAdapter.MyViewHolder> {

    public List<Service> serviceList;
    private Context context;
    public static boolean isAllCHecked;
    int row_index = -1;
    int selectedPosition = -1;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_servicename, txt_price;
        TextView txt_price_total;

        public MyViewHolder(View view) {


            super(view);
            txt_price_total = view.findViewById(R.id.txt_price_total);
            txt_servicename = view.findViewById(R.id.txt_servicename);
            txt_price = view.findViewById(R.id.txt_price);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it matches where the row sits
                    // now.
                    row_index = getAdapterPosition();
                    Service service = serviceList.get(row_index);

                }
            });

        }
    }


    public ListOrderServiceAdapter(Context context, List<Service> serviceList, int selectedPosition) {
        this.context = context;
        this.serviceList = serviceList;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ListOrderServiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_list_payment, parent, false);
        return new ListOrderServiceAdapter.MyViewHolder(v); // pass the view to View Holder
    }

    public List<Service> getList() {
        return serviceList;
    }

    @Override
    public void onBindViewHolder(ListOrderServiceAdapter.MyViewHolder holder, final int position) {


        Service serviceModel = serviceList.get(position);
        holder.txt_servicename.setText(serviceModel.getserviceId().getServiceName());


        // Hourly services show the unit price followed by the time divided by 60 and an "h"; any
        // other price type shows "(Fixed)" instead.
        if (serviceModel.getPriceType().equalsIgnoreCase("Hourly")) {

            holder.txt_price.setText("$" + String.format("%.2f", serviceModel.getPrice()) + " x " + String.valueOf(serviceModel.getServiceTime() / 60 + "h"));

        } else {


            holder.txt_price.setText("$" + String.format("%.2f", serviceModel.getPrice()) + " x (Fixed)");
        }


        // When time divided by 60 is zero or less, the total is only the unit price, whatever the
        // price type.
        if (serviceModel.getServiceTime() / 60 <= 0) {

            holder.txt_price_total.setText("$" + String.format("%.2f", serviceModel.getPrice()));

        } else {

            // Hourly totals are price times time over 60, worked left to right: a price of 10.00
            // with a time of 90 gives 10.00 × 90 / 60 = 15.00.
            if (serviceModel.getPriceType().equalsIgnoreCase("Hourly")) {
                holder.txt_price_total.setText("$" + String.format("%.2f", serviceModel.getPrice() * serviceModel.getServiceTime() / 60));


            } else {
                holder.txt_price_total.setText("$" + String.format("%.2f", serviceModel.getPrice()));
            }
        }


    }


    @Override
    public int getItemCount() {
        // Counts the whole service list, since this adapter has no filter.
        return serviceList.size();
    }

}
