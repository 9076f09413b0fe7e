/*
 * Carries one notification as Gson reads it. Only the viewed flag has a setter, so a screen can
 * mark a row as read in place while the other values stay as received.
 */
package com.lorrodex.com.modal.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification row; passed to the detail screen as a Serializable extra.
 */
public class NotificationModal implements Serializable {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * The booking's order number shown as "Order N.".
     */
    @Expose
    @SerializedName("orderId")
    private String orderId;
    /**
     * Whether the notification was viewed; false when the key is missing.
     */
    @Expose
    @SerializedName("isView")
    private boolean isView;
    @Expose
    @SerializedName("dateCreated")
    private String dateCreated;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isIsView() {
        return isView;
    }

    /**
     * Changes only this object; nothing here sends the change to the server.
     */
    public void setIsView(boolean isView) {
        this.isView = isView;
    }

    public String getDateCreated() {
        return dateCreated;
    }
}
