/*
 * Id and occupation name, read by Gson from "_id" and "occupationName"; both have only getters and
 * are null when their key is missing.
 */
package com.lorrodex.com.modal.vendorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A catalogue occupation as embedded in vendor and booking records.
 */
public class OccupationId implements Serializable {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("occupationName")
    private String occupationName;

    public String getId() {
        return id;
    }

    public String getoccupationName() {
        return occupationName;
    }
}
