/*
 * Gson target for a response whose "data" key is an array of TicketModal objects; the list stays
 * null when the key is absent.
 */
package com.lorrodex.com.modal.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

public class TicketData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private List<TicketModal> data = null;

    public List<TicketModal> getData() {
        return data;
    }

    public void setData(List<TicketModal> data) {
        this.data = data;
    }

}
