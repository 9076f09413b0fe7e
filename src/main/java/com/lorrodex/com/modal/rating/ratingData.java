/*
 * Gson target for a response whose "data" key holds one RatingModal object, with the other
 * response fields inherited from ApiResponse.
 */
package com.lorrodex.com.modal.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

public class ratingData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private RatingModal data;

    public RatingModal getData() {
        return data;
    }

    public void setData(RatingModal data) {
        this.data = data;
    }

}
