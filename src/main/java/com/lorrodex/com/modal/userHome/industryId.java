package com.lorrodex.com.modal.userHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The industry of a vendor's occupation entry. Nothing reads it; it is kept so a stored vendor
 * profile keeps it.
 */
public class industryId implements Serializable {
    /**
     * No getters; Gson and Java serialization reach the private fields directly, so the values
     * survive a round trip.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
}
