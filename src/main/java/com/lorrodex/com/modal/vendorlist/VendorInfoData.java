/*
 * Maps a vendor-information reply holding a ratings value, a review count and a "data" list of
 * VendorListModal entries, on top of the fields inherited from ApiResponse. Gson fills all three
 * from the keys named in their annotations. Unlike most models here, it is only Serializable, not
 * Parcelable.
 */
package com.lorrodex.com.modal.vendorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class VendorInfoData extends ApiResponse implements Serializable {


    /**
     * Ratings arrive as text, so any arithmetic on them needs parsing first.
     */
    @Expose
    @SerializedName("ratings")
    private String ratings;

    /**
     * As a primitive, review reads as 0 when the key is absent, so a missing count cannot be told
     * apart from zero reviews.
     */
    @Expose
    @SerializedName("review")
    private int review;

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public List<VendorListModal> getData() {
        return data;
    }

    public void setData(List<VendorListModal> data) {
        this.data = data;
    }

    /**
     * Null when the reply has no "data" key, so callers should check before use.
     */
    @Expose
    @SerializedName("data")
    private List<VendorListModal> data = null;


}
