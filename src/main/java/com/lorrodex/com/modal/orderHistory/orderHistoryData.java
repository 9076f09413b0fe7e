/*
 * Gson response wrapper adding to ApiResponse the list of OrderHistoryModal bookings from the JSON
 * key data; the list is null when the key is missing.
 */
package com.lorrodex.com.modal.orderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

public class orderHistoryData extends ApiResponse {

    @Expose
    @SerializedName("data")
    private List<OrderHistoryModal> data = null;

    public List<OrderHistoryModal> getData() {
        return data;
    }

    public void setData(List<OrderHistoryModal> data) {
        this.data = data;
    }

}
