package com.lorrodex.com.modal.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

/**
 * Response wrapper for the user's address list, read from the JSON key "data".
 */
public class AddressModal extends ApiResponse {
    /**
     * Null when the response has no "data" key, so check it before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<AddressData> data = null;

    public List<AddressData> getData() {
        return data;
    }
}
