/*
 * Shows notifications in a RecyclerView; each row gets the message text, an order number, a date
 * and a background that marks whether the notification was viewed. Rows are read from
 * dataModalFilter, a static list that the constructor and the filter replace, while getList
 * returns the list given at construction. Taps on a row or its icon go back to the caller through
 * OnItemClickListener with the row's item and position. ButterKnife fills the holder's views from
 * the generated binding class when a holder is created.
 */
package com.lorrodex.com.adapter.NotificationAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.notification.NotificationModal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> implements Filterable {

    private List<NotificationModal> dataModal;
    private Context context;
    private final OnItemClickListener listener;
    /**
     * Static, so building a second adapter points every existing adapter at the newer list;
     * binding, counting and both click handlers index it.
     */
    public static List<NotificationModal> dataModalFilter;
    TextView family_txt;
    int positions;

    public NotificationAdapter(Context context, List<NotificationModal> data_list, final OnItemClickListener listener) {


        this.context = context;
        this.listener = listener;
        this.dataModal = data_list;
        this.dataModalFilter = data_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    public List<NotificationModal> getList() {
        return dataModal;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is an index into the filtered list, not into dataModal.
        NotificationModal model = dataModalFilter.get(position);

        holder.txt_noti.setText(model.getContent());
        holder.txt_orderno.setText("Order N. " + model.getOrderId());

        // Both branches set a color, so a recycled holder never keeps the previous row's shade:
        // white when viewed, dark gray otherwise.
        if (model.isIsView()) {
            holder.rl_detail.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        } else {
            holder.rl_detail.setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray));
        }


        // The stored time is parsed as GMT and printed as day/month/year in the device's default
        // zone, so near midnight the shown day can differ from the GMT day. If parsing throws, the
        // exception is swallowed and txt_time keeps whatever text the recycled holder last had.
        try {
            DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            srcDf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = srcDf.parse(model.getDateCreated());
            SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm");
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String eventTime = serverDateFormat.format(date);
            holder.txt_time.setText(eventTime);

        } catch (Exception e) {

        }

    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on the filter's worker thread, so the shared list is left alone here and
                // swapped only in publishResults, on the main thread.
                List<NotificationModal> result;
                // An empty query gives back the full list passed to the constructor.
                if (charString.isEmpty()) {
                    result = dataModal;
                } else {
                    List<NotificationModal> filteredList = new ArrayList<>();
                    for (NotificationModal row : dataModal) {


                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result of performFiltering replaces the shared list here, on the main
                // thread, and then every row is redrawn.
                dataModalFilter = (ArrayList<NotificationModal>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * actionType tells which part was tapped: 0 for the whole row, 1 for the view-more icon.
     */
    public interface OnItemClickListener {
        void onItemClick(NotificationModal item, int position, int actionType);
    }

    @Override
    public int getItemCount() {

        // Counts the filtered list, so the count matches the indexes onBindViewHolder uses.
        return dataModalFilter.size();
    }

    public static PopupWindow popupWindow;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time)
        TextView txt_time;

        @BindView(R.id.txt_noti)
        TextView txt_noti;

        @BindView(R.id.img_viewmore)
        ImageView img_viewmore;

        @BindView(R.id.txt_orderno)
        TextView txt_orderno;

        @BindView(R.id.rl_detail)
        RelativeLayout rl_detail;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // getAdapterPosition is read at tap time rather than bind time, so the item matches
            // the row's current place in dataModalFilter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(dataModalFilter.get(getAdapterPosition()), getAdapterPosition(), 0);
                }
            });

            img_viewmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(dataModalFilter.get(getAdapterPosition()), getAdapterPosition(), 1);

                }
            });


        }
    }
}
