package com.lorrodex.com.modal.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of applying a coupon: the amount to deduct.
 */
public class Isbooking {
    /**
     * 0 when the response has no "discount" key, which deducts nothing.
     */
    @Expose
    @SerializedName("discount")
    private float discount;

    public float getDiscount() {
        return discount;
    }
}
