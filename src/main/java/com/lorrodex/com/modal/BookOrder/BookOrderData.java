package com.lorrodex.com.modal.BookOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

/**
 * Response to booking and accepting an order. Accepting also returns the calendar entry: the
 * start time (ISO, GMT), a title and a description.
 */
public class BookOrderData extends ApiResponse {
    /**
     * These stay null when the response has no calendar entry, since Gson leaves absent keys
     * unset.
     */
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
