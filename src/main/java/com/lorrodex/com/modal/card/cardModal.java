package com.lorrodex.com.modal.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One saved payment card; the number comes masked. Serializable because bookings carry it.
 */
public class cardModal implements Serializable {
    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Arrives masked, so it is only fit for display.
     */
    @Expose
    @SerializedName("number")
    private String number;
    /**
     * False when the key is absent.
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public boolean isIsDefault() {
        return isDefault;
    }
}
