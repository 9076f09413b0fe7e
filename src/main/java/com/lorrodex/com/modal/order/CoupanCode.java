package com.lorrodex.com.modal.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

/**
 * Response to applying a coupon; the result sits under "data".
 */
public class CoupanCode extends ApiResponse {

    @Expose
    @SerializedName("data")
    private Isbooking data;

    /**
     * Returns null when the response carries no "data" object.
     */
    public Isbooking getData() {
        return data;
    }

    public void setData(Isbooking data) {
        this.data = data;
    }

}
