/*
 * Maps a vendor-list reply: a "data" list of VendorListModal entries plus a boolean "distance"
 * flag, alongside the fields from ApiResponse. Gson fills both by their annotated keys.
 */
package com.lorrodex.com.modal.vendorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

public class VendorListData extends ApiResponse {


    /**
     * Stays false when the key is absent.
     */
    @Expose
    @SerializedName("distance")
    private boolean distance;

    public List<VendorListModal> getData() {
        return data;
    }

    public void setData(List<VendorListModal> data) {
        this.data = data;
    }

    /**
     * Left null when "data" is missing, so getData can return null.
     */
    @Expose
    @SerializedName("data")
    private List<VendorListModal> data = null;

    /**
     * The accessors are named isIsDistance and setIsDistance while the field and JSON key are
     * "distance". Gson uses only the field, so these names do not affect parsing.
     */
    public boolean isIsDistance() {
        return distance;
    }

    public void setIsDistance(boolean distance) {
        this.distance = distance;
    }


}
