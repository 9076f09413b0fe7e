/*
 * Shows a list of orders in a RecyclerView. Each row has the other party's name and picture, an
 * amount, the joined service names, a status label with color and icon, the booking date and time
 * range, and a chat area whose visibility depends on status and start time. The constructor stores
 * the list in both dataModal and the static dataModalFilter and loads the saved user details once.
 * For every row, isUserChange() on those details decides whether the order's user or its service
 * provider is shown and which amount is printed. Rows, counts and click handlers all read
 * dataModalFilter, which the filter may replace; taps go back through OnItemClickListener.
 */
package com.lorrodex.com.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.orderHistory.OrderHistoryModal;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> implements Filterable {

    private List<OrderHistoryModal> dataModal;
    private Context context;
    private final OnItemClickListener listener;
    /**
     * Static, so every OrderAdapter shares one list, and the newest constructor call or filter
     * result wins.
     */
    public static List<OrderHistoryModal> dataModalFilter;
    TextView family_txt;
    int positions;
    AppSettings appSettings;
    UserData userData;
    /**
     * Kept as a field but rebuilt from empty on each bind, so one row's names never carry into the
     * next.
     */
    String servicedata = "";

    public OrderAdapter(Context context, List<OrderHistoryModal> data_list, final OnItemClickListener listener) {


        this.context = context;
        this.listener = listener;
        this.dataModal = data_list;
        this.dataModalFilter = data_list;
        appSettings = new AppSettings(context);
        // Read only once here, so a change to the saved details after construction is not seen
        // until a new adapter is made.
        userData = appSettings.getPersonDetail();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    public List<OrderHistoryModal> getList() {
        return dataModal;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        OrderHistoryModal model = dataModalFilter.get(position);

        servicedata = "";

        // When isUserChange() is true the row shows the order's user and the total earning;
        // otherwise it shows the service provider and the pay amount. An amount of 12.5 prints as
        // "$ 12.50".
        if (userData.isUserChange()) {
            holder.txt_name.setText(model.getUserId().getName());
            holder.txt_orderNo.setText("Order N. " + model.getServiceNumber() + " | $ " + String.format("%.2f", model.getTotalEarning()));

            if (model.getUserId().getImageURL() != null && !model.getUserId().getImageURL().equalsIgnoreCase("")) {

                // The image is loaded only when a URL exists; a row with no URL shows the default
                // picture.
                Picasso.with(context).load(model.getUserId().getImageURL()).noFade().fit().transform(Utils.Transfor()).into(holder.profile_img);


            } else {
                // Cancelling first stops an earlier load for this recycled holder from finishing
                // later and covering the default picture.
                Picasso.with(context).cancelRequest(holder.profile_img);
                holder.profile_img.setImageResource(R.drawable.ic_profile);
            }


        } else {
            holder.txt_orderNo.setText("Order N. " + model.getServiceNumber() + " | $ " + String.format("%.2f", model.getPayAmount()));

            holder.txt_name.setText(model.getServiceProviderId().getName());


            if (model.getServiceProviderId().getImageURL() != null && !model.getServiceProviderId().getImageURL().equalsIgnoreCase("")) {

                Picasso.with(context).load(model.getServiceProviderId().getImageURL()).noFade().fit().transform(Utils.Transfor()).into(holder.profile_img);


            } else {
                Picasso.with(context).cancelRequest(holder.profile_img);
                holder.profile_img.setImageResource(R.drawable.ic_profile);
            }


        }


        // Names are joined with " , ", so services named A and B give "A , B"; an empty service
        // list leaves the text empty.
        for (int i = 0; i < model.getServices().size(); i++) {

            if (servicedata.equalsIgnoreCase("")) {
                servicedata = model.getServices().get(i).getServiceName();

            } else {
                servicedata = servicedata + " , " + model.getServices().get(i).getServiceName();


            }
        }

        holder.txt_goods.setText(servicedata);

        // Each status is checked on its own, so a status other than 0 to 6 leaves the label, icon
        // and chat area as the recycled holder last had them.
        if (model.getBookingStatus() == 0) {
            holder.ll_chat.setVisibility(View.GONE);

            holder.txt_type.setText(context.getString(R.string.newor));
            holder.txt_type.setTextColor(context.getResources().getColor(R.color.green));
            holder.img_status.setImageResource(R.drawable.ic_logoorignal);
        }

        // For scheduled bookings the chat area is shown. The inner chat label follows
        // isServiceProviderChat() when isUserChange() is true, and isUserChat() otherwise.
        if (model.getBookingStatus() == 1) {

            if (userData.isUserChange()) {

                holder.ll_chat.setVisibility(View.VISIBLE);

                if (model.isServiceProviderChat()) {
                    holder.txt_chat.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_chat.setVisibility(View.GONE);
                }

            } else {
                holder.ll_chat.setVisibility(View.VISIBLE);

                if (model.isUserChat()) {
                    holder.txt_chat.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_chat.setVisibility(View.GONE);
                }
            }

            holder.txt_type.setText(context.getString(R.string.scheduled));
            holder.txt_type.setTextColor(context.getResources().getColor(R.color.orange_light));
            holder.img_status.setImageResource(R.drawable.ic_logoorange);
        }

        // Ongoing bookings hide the chat area when isUserChange() is true and show it otherwise.
        if (model.getBookingStatus() == 2) {
            if (userData.isUserChange()) {
                holder.ll_chat.setVisibility(View.GONE);

            } else {
                holder.ll_chat.setVisibility(View.VISIBLE);

            }
            holder.txt_type.setText(context.getString(R.string.ongoing));
            holder.txt_type.setTextColor(context.getResources().getColor(R.color.green));
            holder.img_status.setImageResource(R.drawable.ic_logoorignal);
        }

        if (model.getBookingStatus() == 3) {
            holder.ll_chat.setVisibility(View.GONE);
            holder.txt_type.setText(context.getString(R.string.cancelled));
            holder.txt_type.setTextColor(context.getResources().getColor(R.color.red));
            holder.img_status.setImageResource(R.drawable.ic_logopink);

        }

        // Statuses 3, 4 and 6 all share the cancelled label, red color and pink icon.
        if (model.getBookingStatus() == 4 || model.getBookingStatus() == 6) {
            holder.ll_chat.setVisibility(View.GONE);
            holder.txt_type.setText(context.getString(R.string.cancelled));
            holder.txt_type.setTextColor(context.getResources().getColor(R.color.red));
            holder.img_status.setImageResource(R.drawable.ic_logopink);
        }

        if (model.getBookingStatus() == 5) {

            holder.ll_chat.setVisibility(View.GONE);
            holder.txt_type.setText(context.getString(R.string.conculded));
            holder.txt_type.setTextColor(context.getResources().getColor(R.color.blue1));
            holder.img_status.setImageResource(R.drawable.ic_logoblue);
        }

        // Chat visibility set above is overridden below whenever the start time parses, except for
        // ongoing (status 2) bookings.
        holder.txt_address.setVisibility(View.GONE);
        // Both times are parsed before anything is set, so a bad end time leaves both the date and
        // time text unchanged. Output uses the device's default zone: a local start of 14:30 and
        // end of 16:00 show as "02:30 PM to 04:00 PM" in an English locale.
        try {
            DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            srcDf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = srcDf.parse(model.getBookingStartTime());
            Date date2 = srcDf.parse(model.getBookingEndTime());
            SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("dd MMMM yyyy");
            String eventDate = serverDateFormat.format(date);
            String eventTime = sdfTime.format(date);
            String eventTime2 = sdfTime.format(date2);

            holder.txt_date.setText(eventDate);
            holder.txt_time.setText(eventTime + " to " + eventTime2);
        } catch (Exception e) {

        }

        // Epoch milliseconds do not depend on the calendar's zone, so this value compares directly
        // with the parsed start time.
        long currentMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();


        try {
            DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            srcDf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = srcDf.parse(model.getBookingStartTime());

            // The difference below is signed. A start 30 minutes ahead gives 1,800,000 ms, under
            // the 3,600,000 limit. A start already past gives a negative value, which also passes,
            // so overdue scheduled bookings keep the chat area.
            long scheduledMillis = date.getTime();


            long milli = new GregorianCalendar(date.getYear(), date.getMonth(),
                    date.getDay(), date.getHours(), date.getMinutes()).getTimeInMillis();


            // chat is only offered for scheduled bookings starting within the next hour; ongoing
            // ones keep the chat area set above
            if (((scheduledMillis - currentMillis) < (60 * 60 * 1000)) && model.getBookingStatus() == 1) {
                holder.ll_chat.setVisibility(View.VISIBLE);
            } else if (model.getBookingStatus() != 2) {
                // For status 1, a start two hours ahead gives 7,200,000 ms, which is not under the
                // limit, so it falls here and the chat area is hidden.
                holder.ll_chat.setVisibility(View.GONE);
            }


            if (scheduledMillis < (currentMillis + (60 * 60 * 1000))) {
            } else if (scheduledMillis == (currentMillis + (60 * 60 * 1000))) {
            } else {
            }

        } catch (Exception e) {

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query resets the shared list to the full list from the constructor;
                // unlike in the notification adapter, this assignment happens inside
                // performFiltering itself.
                if (charString.isEmpty()) {
                    dataModalFilter = dataModal;
                } else {
                    List<OrderHistoryModal> filteredList = new ArrayList<>();
                    for (OrderHistoryModal row : dataModal) {


                    }
                    dataModalFilter = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = dataModalFilter;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Assigns the filter result again and redraws every row.
                dataModalFilter = (ArrayList<OrderHistoryModal>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * actionType is 2 for a tap on the row and 1 for a tap on the chat area.
     */
    public interface OnItemClickListener {
        void onItemClick(OrderHistoryModal item, int position, int actionType);
    }

    @Override
    public int getItemCount() {

        // Size of the filtered list, matching the indexes used by binding and taps.
        return dataModalFilter.size();
    }

    public static PopupWindow popupWindow;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_status)
        ImageView img_status;

        @BindView(R.id.profile_img)
        ImageView profile_img;

        @BindView(R.id.txt_type)
        TextView txt_type;

        @BindView(R.id.ll_chat)
        LinearLayout ll_chat;

        @BindView(R.id.txt_name)
        TextView txt_name;

        @BindView(R.id.txt_goods)
        TextView txt_goods;

        @BindView(R.id.txt_orderNo)
        TextView txt_orderNo;

        @BindView(R.id.txt_date)
        TextView txt_date;

        @BindView(R.id.txt_time)
        TextView txt_time;

        @BindView(R.id.txt_address)
        TextView txt_address;

        @BindView(R.id.txt_chat)
        TextView txt_chat;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // getAdapterPosition is read when the tap happens, so the item comes from the row's
            // current place in dataModalFilter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(dataModalFilter.get(getAdapterPosition()), getAdapterPosition(), 2);
                }
            });

            ll_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(dataModalFilter.get(getAdapterPosition()), getAdapterPosition(), 1);

                }
            });


        }
    }
}
