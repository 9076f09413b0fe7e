/*
 * Shows a single-choice list of cards, one card_select_list row each, with the card number from
 * getNumber and a radio button. selectedPosition starts from the caller's value and marks the
 * checked row. Tapping a radio button makes that row the selection, reports the card to the
 * listener with status 2 and rebinds every row, so only one row stays checked. The card list is a
 * static field that each constructor call replaces.
 */
package com.lorrodex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.card.cardModal;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;
import com.lorrodex.com.utils.AppSettings;

import java.util.List;

public class SelectCardAdapter extends RecyclerView.Adapter<SelectCardAdapter.MyViewHolder> {
    public static boolean isAllCHecked;
    /**
     * Static, so it is shared by all instances; binding, counting, clicks and getList use
     * whichever list the latest constructor stored.
     */
    public static List<cardModal> cardList;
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

    public SelectCardAdapter(Context context, List<cardModal> cardList, OnItemClickListener listener, int selectedPosition) {

        this.context = context;
        this.listener = listener;
        this.cardList = cardList;
        this.selectedPosition = selectedPosition;

    }


    @Override
    public SelectCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_select_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returns the bound list itself, not a copy.
     */
    public List<cardModal> getList() {
        return this.cardList;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final cardModal data = cardList.get(position);
        holder.txt_bookname.setText(data.getNumber());

        // Set both ways because recycled holders keep their last checked state; without the else
        // branch an old check would reappear on another card.
        if (selectedPosition == position) {
            holder.rd_select.setChecked(true);

        } else {
            holder.rd_select.setChecked(false);

        }

        // Set again on each bind so the handler captures the position this holder currently shows.
        holder.rd_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the position before notifyDataSetChanged makes the full rebind uncheck
                // the previous row and check this one. For example, moving from 2 to 0 rebinds
                // both rows, and only row 0 matches.
                selectedPosition = position;
                listener.onItemClick(cardList.get(position), position, 2);
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(cardModal item, int position, int Status);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton rd_select;
        public TextView txt_bookname;
ImageView imgCard;
        public MyViewHolder(View itemView) {
            super(itemView);
            rd_select = itemView.findViewById(R.id.rad_btn);
            txt_bookname = itemView.findViewById(R.id.txt_bookname);
            // Looked up once per inflated row.
            imgCard = itemView.findViewById(R.id.imgCard);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position read at click time, which can differ from the bind-time position
                    // after items move.
                    row_index = getAdapterPosition();

                    cardModal data = cardList.get(row_index);
                }
            });
        }
    }

}
