/*
 * Gson uses the empty constructor and then fills the three keys, while code uses the
 * three-argument constructor to make entries by hand. No field can change after construction.
 */
package com.lorrodex.com.modal.vendor.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A catalogue service. Screens also build their own, such as the "0" placeholder that heads a
 * spinner list.
 */
public class ServiceModal implements Serializable {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("serviceName")
    private String serviceName;
    @Expose
    @SerializedName("serviceId")
    private String serviceId;

    /**
     * Leaves every field null until Gson sets it.
     */
    public ServiceModal() {
    }

    public ServiceModal(String id, String serviceName, String serviceId) {
        this.id = id;
        this.serviceName = serviceName;
        this.serviceId = serviceId;
    }

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }
}
