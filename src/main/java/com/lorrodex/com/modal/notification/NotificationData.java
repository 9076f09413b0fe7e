package com.lorrodex.com.modal.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

/**
 * Response wrapper shared by the notification list (data, limit, isNext) and the unread count
 * (count).
 */
public class NotificationData extends ApiResponse {
    /**
     * Null for the count response, which sends only "count".
     */
    @Expose
    @SerializedName("data")
    private List<NotificationModal> data = null;
    /**
     * The offset to send as "limit" with the next page request.
     */
    @Expose
    @SerializedName("limit")
    private int limit;
    /**
     * False when the key is absent, so a missing key ends paging.
     */
    @Expose
    @SerializedName("isNext")
    private boolean isNext;
    /**
     * 0 in a list response, which carries no "count".
     */
    @Expose
    @SerializedName("count")
    private int count;

    public List<NotificationModal> getData() {
        return data;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isIsNext() {
        return isNext;
    }

    public int getCount() {
        return count;
    }
}
