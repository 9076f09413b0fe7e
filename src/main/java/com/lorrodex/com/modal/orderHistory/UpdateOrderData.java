/*
 * Gson response wrapper adding to ApiResponse a single OrderHistoryModal read from the JSON key
 * data, null when that key is absent.
 */
package com.lorrodex.com.modal.orderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

public class UpdateOrderData extends ApiResponse {
    @Expose
    @SerializedName("data")
    private OrderHistoryModal data = null;

    public OrderHistoryModal getData() {
        return data;
    }

    public void setData(OrderHistoryModal data) {
        this.data = data;
    }
}
