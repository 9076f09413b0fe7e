package com.lorrodex.com.modal.userHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The booking to add to the device calendar: start time (ISO, GMT), title and description.
 */
public class SyncData implements Serializable {
    /**
     * ISO text in GMT; convert it to the device time zone before writing the calendar event, or
     * the event shifts by the zone offset.
     */
    @SerializedName("bookingStartTime")
    @Expose
    private String bookingStartTime;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;

    public String getBookingStartTime() {
        return bookingStartTime;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
