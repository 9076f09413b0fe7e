/*
 * Gson target for a response whose "data" key holds a JSON array of FaqModal objects; a missing
 * key leaves the list null, not empty.
 */
package com.lorrodex.com.modal.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

public class FaqData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private List<FaqModal> data = null;

    public List<FaqModal> getData() {
        return data;
    }

    public void setData(List<FaqModal> data) {
        this.data = data;
    }

}
