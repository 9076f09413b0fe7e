package com.lorrodex.com.modal.vendorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One occupation of a listed vendor: the catalogue occupation, whether it is the vendor's
 * default, and the services offered in it.
 */
public class Occupation implements Serializable {
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault;
    @Expose
    @SerializedName("occupationId")
    private OccupationId occupationId;
    /**
     * Null when the key is absent. Each Service inside starts with its selected flag false.
     */
    @Expose
    @SerializedName("services")
    private List<Service> services = null;

    public boolean isDefault() {
        return isDefault;
    }

    public OccupationId getOccupationId() {
        return occupationId;
    }

    public List<Service> getServices() {
        return services;
    }
}
