/*
 * Gson target for a response whose "data" key is one TicketModal object, not the list that
 * TicketData reads.
 */
package com.lorrodex.com.modal.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

public class TicketCreateData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private TicketModal data;

    public TicketModal getData() {
        return data;
    }

    public void setData(TicketModal data) {
        this.data = data;
    }


}
