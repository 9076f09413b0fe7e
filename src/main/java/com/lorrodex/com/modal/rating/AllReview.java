package com.lorrodex.com.modal.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer review: a rating from 1 to 5 and its text.
 */
public class AllReview {
    /**
     * A float, although ratings are whole numbers from 1 to 5; 0 when absent, which is below that
     * range.
     */
    @Expose
    @SerializedName("rating")
    private float rating;
    @Expose
    @SerializedName("review")
    private String review;

    public float getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }
}
