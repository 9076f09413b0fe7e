/*
 * Catalogue occupation id and name, read by Gson from "_id" and "occupationName"; both are
 * read-only and null when their key is missing.
 */
package com.lorrodex.com.modal.userHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The catalogue occupation of a vendor's occupation entry.
 */
public class occupationId implements Serializable {
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("occupationName")
    @Expose
    private String occupationName;

    public String getId() {
        return id;
    }

    public String getOccupationName() {
        return occupationName;
    }
}
