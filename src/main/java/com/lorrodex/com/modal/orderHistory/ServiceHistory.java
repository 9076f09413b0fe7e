package com.lorrodex.com.modal.orderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One service of a booking, as booked: name, price, price type ("Fixed" or "Hourly") and its time
 * in minutes.
 */
public class ServiceHistory implements Serializable {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("serviceName")
    private String serviceName;
    /**
     * A float, so sums of prices can carry rounding error; for example 0.1f + 0.2f is not exactly
     * 0.3f.
     */
    @Expose
    @SerializedName("price")
    private float price;
    /**
     * Compared as text; values other than "Fixed" and "Hourly" fit neither case.
     */
    @Expose
    @SerializedName("priceType")
    private String priceType;
    /**
     * Minutes; for example, 90 is an hour and a half.
     */
    @Expose
    @SerializedName("totalTime")
    private int totalTime;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
