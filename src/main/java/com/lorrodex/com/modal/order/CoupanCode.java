package com.lorrodex.com.modal.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

/**
 * The payload sits under "data" but is exposed through getIsbooking/setIsbooking.
 */
public class CoupanCode extends ApiResponse {

    @Expose
    @SerializedName("data")
    private Isbooking data;

    /**
     * Returns null when the response carries no "data" object.
     */
    public Isbooking getIsbooking() {
        return data;
    }

    public void setIsbooking(Isbooking data) {
        this.data = data;
    }

}
