package com.lorrodex.com.modal.graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One chart bucket: its number (the x-axis label, e.g. the day of the month) and the earnings in
 * it.
 */
public class Graph implements Serializable {
    /**
     * An int, so the bucket key must be numeric; a non-numeric value makes parsing fail.
     */
    @Expose
    @SerializedName("_id")
    private int id;
    @Expose
    @SerializedName("totalPrice")
    private float totalPrice;

    public int getId() {
        return id;
    }

    public float getTotalPrice() {
        return totalPrice;
    }
}
