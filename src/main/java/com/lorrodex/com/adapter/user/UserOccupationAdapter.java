/*
 * Lists occupation names, one per row, and passes the tapped row's occupation, its current
 * position and the tapped view's id to the listener. The click listener is set once, when the
 * holder is created, so binding only sets the text.
 */
package com.lorrodex.com.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.vendor.occupation.OccupationModal;

import java.util.List;

/**
 * Lists occupation names; a tapped row is handed to the listener with the id of the tapped view.
 */
public class UserOccupationAdapter extends RecyclerView.Adapter<UserOccupationAdapter.MyViewHolder> {
    private List<OccupationModal> occupationModals;
    private final OnItemClickListener listener;
    private Context context;

    public UserOccupationAdapter(Context context, List<OccupationModal> occupationModals, OnItemClickListener listener) {
        this.context = context;
        this.occupationModals = occupationModals;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.occupation_select_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txt_occupation.setText(occupationModals.get(position).getoccupationName());
    }

    @Override
    public int getItemCount() {
        return occupationModals.size();
    }

    public interface OnItemClickListener {
        /**
         * viewid is the id of the clicked view, which here is always the row's root view.
         */
        void onItemClick(OccupationModal occupation, int position, int viewid);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_occupation;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_occupation = itemView.findViewById(R.id.txt_occupation);
            // Set in the holder, not in onBindViewHolder, so recycling does not reattach it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The occupation is looked up at tap time, so it matches the row's current
                    // position.
                    int position = getAdapterPosition();
                    // view is itemView, so the id passed on is that of the row layout's root.
                    listener.onItemClick(occupationModals.get(position), position, view.getId());
                }
            });
        }
    }
}
