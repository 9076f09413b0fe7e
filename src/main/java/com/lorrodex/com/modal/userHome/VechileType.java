package com.lorrodex.com.modal.userHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The vehicle type of a vendor profile, with the keys of the vehicle list.
 */
public class VechileType implements Serializable {
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Has no getter; only the id is read.
     */
    @SerializedName("vehicleName")
    @Expose
    private String vehicleName;

    public String getId() {
        return id;
    }
}
