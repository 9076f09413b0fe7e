/*
 * Shows a list of AllReview entries, one rating_list row each, with the numeric rating, the review
 * text and a hand icon picked by rating band. The constructor stores the list in a static field.
 * onBindViewHolder, getItemCount and the row click handler all read from that field, so every
 * instance reads whichever list was passed to the most recent constructor.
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
import com.lorrodex.com.modal.rating.AllReview;
import com.lorrodex.com.utils.AppSettings;

import java.util.List;

public class RateReviewAdapter extends RecyclerView.Adapter<RateReviewAdapter.MyViewHolder> {
    public static boolean isAllCHecked;
    /**
     * Static, so it is shared by all instances and replaced each time an adapter is constructed;
     * getList returns this same reference.
     */
    public static List<AllReview> reviewList;
    int row_index = -1;
    int selectedPosition = -1;
    AppSettings appSettings;
    private final OnItemClickListener listener;
    private Context context;

    public RateReviewAdapter(Context context, List<AllReview> reviewList, OnItemClickListener listener, int selectedPosition) {

        this.context = context;
        this.listener = listener;
        this.reviewList = reviewList;
        this.selectedPosition = selectedPosition;

    }


    @Override
    public RateReviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returns the list the adapter binds from, not a copy, so changes made through it appear once
     * RecyclerView is told to rebind.
     */
    public List<AllReview> getList() {
        return this.reviewList;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so position indexes straight
        // into the shared list.
        final AllReview data = reviewList.get(position);
        holder.txt_ratingno.setText(String.valueOf(data.getRating()));
        holder.txt_rating.setText(String.valueOf(data.getReview()));
        // Picks one of five icons by bands that are open below and closed above: up to 1 gives
        // ic_hand1, above 1 up to 2 gives ic_hand2, and so on, with anything above 4 giving
        // ic_hand5. For example, 3.5 fails the first three tests and lands on ic_hand4, and 0 or a
        // negative rating gives ic_hand1.
        if (data.getRating() <= 1f) {
            holder.img_rating.setImageResource(R.drawable.ic_hand1);
        } else if (data.getRating() > 1f && data.getRating() <= 2f) {
            holder.img_rating.setImageResource(R.drawable.ic_hand2);

        } else if (data.getRating() > 2f && data.getRating() <= 3f) {
            holder.img_rating.setImageResource(R.drawable.ic_hand3);

        } else if (data.getRating() > 3f && data.getRating() <= 4f) {
            holder.img_rating.setImageResource(R.drawable.ic_hand4);

        } else if (data.getRating() > 4f) {
            holder.img_rating.setImageResource(R.drawable.ic_hand5);

        }
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so the count follows whatever list the latest constructor
        // stored.
        return reviewList.size();
    }

    /**
     * Callback that takes the review, its adapter position and a numeric status code chosen by the
     * caller.
     */
    public interface OnItemClickListener {
        void onItemClick(AllReview item, int position, int Status);
    }

    /**
     * Looks up the three row views once for each inflated row, so rebinding a recycled row does
     * not search its view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_ratingno;
        TextView txt_rating;
        ImageView img_rating;


        public MyViewHolder(View itemView) {
            super(itemView);
            img_rating = itemView.findViewById(R.id.img_rating);
            txt_ratingno = itemView.findViewById(R.id.txt_ratingno);
            txt_rating = itemView.findViewById(R.id.txt_rating);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the row's position at click time, which can differ from the position
                    // it was bound at if items have moved since.
                    row_index = getAdapterPosition();

                    AllReview data = reviewList.get(row_index);
                }
            });
        }
    }

}
