/*
 * Gson target for a response whose "data" key holds one UserHomeData object; implementing
 * Serializable lets the parsed result be handed on through Java serialization.
 */
package com.lorrodex.com.modal.userHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.io.Serializable;

public class UserHome extends ApiResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private UserHomeData data;

    public UserHomeData getData() {
        return data;
    }

    public void setData(UserHomeData data) {
        this.data = data;
    }

}
