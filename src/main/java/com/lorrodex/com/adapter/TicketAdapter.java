/*
 * Shows tickets, one list_ticket row per TicketModal, with the ticket number and subject after
 * localized labels, a formatted creation date and the message. img_del appears only for tickets
 * whose getIsCloseChat is true. A tap on the row reports the ticket to the constructor's listener
 * with status 1, and a tap on img_del reports it with status 2. The constructor puts the same list
 * in two static fields; binding, counting and clicks read ItemList.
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
import com.lorrodex.com.modal.ticket.TicketModal;
import com.lorrodex.com.utils.Utils;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {
    /**
     * Both static fields point to the list given to the latest constructor and are shared by all
     * instances.
     */
    public static List<TicketModal> ItemList;
    public static List<TicketModal> dataModal;
    int row_index = -1;
    String type;
    private Context context;
    private final OnItemClickListener listener;

    public TicketAdapter(Context context, List<TicketModal> ticketList, OnItemClickListener listener, String type) {
        this.ItemList = ticketList;
        this.dataModal = ticketList;
        this.context = context;
        this.type = type;
        this.listener = listener;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ticket, parent, false);

        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(TicketModal item, int position, int Status);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TicketModal data = ItemList.get(position);
        // Labels come from string resources so they follow the device locale. If ticket_no
        // resolves to "Ticket No:" and the number is 42, the row reads "Ticket No: 42".
        holder.txt_ticketno.setText(context.getString(R.string.ticket_no) + " " + data.getTicketNumber());
        holder.txt_date.setText(Utils.getbokingdate(data.getCreated()));
        holder.txt_subject.setText(context.getString(R.string.subject) + " " + data.getSubject());
        holder.txt_message.setText(data.getMessage());
        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // icon state from its previous ticket.
        if (data.getIsCloseChat()) {
            holder.img_del.setVisibility(View.VISIBLE);
        } else {
            holder.img_del.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return ItemList.size();
    }


    /**
     * Caches the row views once per inflated row and attaches the two click handlers that report
     * to the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_ticketno, txt_date, txt_subject, txt_message;
        ImageView img_del;


        public ViewHolder(View itemView) {
            super(itemView);
            txt_ticketno = itemView.findViewById(R.id.txt_ticketno);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_subject = itemView.findViewById(R.id.txt_subject);
            txt_message = itemView.findViewById(R.id.txt_message);
            img_del = itemView.findViewById(R.id.img_del);

            // getAdapterPosition is read at click time, so the reported ticket matches where the
            // row is now rather than where it was first bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(ItemList.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });
            // img_del sits inside the row and has its own click listener, so it takes the tap
            // instead of the row handler; status 2 lets the one listener tell the two apart.
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(ItemList.get(getAdapterPosition()), getAdapterPosition(), 2);
                }
            });
        }
    }
}
