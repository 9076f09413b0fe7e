/*
 * Gson target for a response whose "data" key holds a single TermModal object, alongside whatever
 * fields ApiResponse declares.
 */
package com.lorrodex.com.modal.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

public class TermData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private TermModal data;

    public TermModal getData() {
        return data;
    }

    public void setData(TermModal data) {
        this.data = data;
    }

}
