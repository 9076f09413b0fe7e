/*
 * Gson response wrapper that adds to ApiResponse a list of cardModal items read from the JSON key
 * data; the list stays null if that key is absent.
 */
package com.lorrodex.com.modal.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

public class Carddata extends ApiResponse {
    @Expose
    @SerializedName("data")
    private List<cardModal> data = null;

    public List<cardModal> getData() {
        return data;
    }

    public void setData(List<cardModal> data) {
        this.data = data;
    }
}
