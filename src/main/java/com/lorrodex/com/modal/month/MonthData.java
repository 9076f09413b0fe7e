/*
 * Gson response wrapper adding to ApiResponse a list of MonthModal items from the JSON key data;
 * the list is null when the key is absent.
 */
package com.lorrodex.com.modal.month;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

public class MonthData extends ApiResponse {
    @Expose
    @SerializedName("data")
    private List<MonthModal> data = null;

    public List<MonthModal> getData() {
        return data;
    }

    public void setData(List<MonthModal> data) {
        this.data = data;
    }
}
