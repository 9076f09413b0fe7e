package com.lorrodex.com.modal.vendorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.modal.vendor.service.ServiceModal;

import java.io.Serializable;

/**
 * One service a vendor offers in an occupation: the catalogue service, its price, price type
 * ("Fixed" or "Hourly") and its time in minutes. The selected flag is the booking screen's own.
 */
public class Service implements Serializable {
    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * The catalogue service comes as a nested object, unlike ServiceHistory, which has the name
     * inline.
     */
    @Expose
    @SerializedName("serviceId")
    private ServiceModal serviceId;
    @Expose
    @SerializedName("price")
    private float price;
    @Expose
    @SerializedName("priceType")
    private String priceType;
    /**
     * Minutes; for example, 45.
     */
    @Expose
    @SerializedName("serviceTime")
    private int serviceTime;

    /**
     * Set only by the booking screen. It is not transient, so Java serialization carries the
     * selection with the object.
     */
    private boolean isSelected;

    /**
     * There is no no-arg constructor, so Gson allocates instances without running this one;
     * isSelected then starts false.
     */
    public Service(ServiceModal serviceId, float price, String priceType, String id, int serviceTime) {
        this.serviceId = serviceId;
        this.price = price;
        this.priceType = priceType;
        this.id = id;
        this.serviceTime = serviceTime;
    }

    public String getId() {
        return id;
    }

    public ServiceModal getserviceId() {
        return serviceId;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
