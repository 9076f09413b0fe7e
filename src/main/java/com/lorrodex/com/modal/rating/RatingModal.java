package com.lorrodex.com.modal.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A vendor's ratings for one occupation: the average (as a string, like the vendor info
 * response), the review count and the individual reviews.
 */
public class RatingModal {
    /**
     * A string, so parse it before comparing or averaging; null when absent.
     */
    @Expose
    @SerializedName("ratings")
    private String ratings;
    /**
     * The review count. The same key "review" holds the review text in AllReview.
     */
    @Expose
    @SerializedName("review")
    private int review;
    @Expose
    @SerializedName("allReview")
    private List<AllReview> allReview = null;

    public String getRatings() {
        return ratings;
    }

    public int getReview() {
        return review;
    }

    public List<AllReview> getAllReview() {
        return allReview;
    }
}
