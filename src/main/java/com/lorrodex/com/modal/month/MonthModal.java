package com.lorrodex.com.modal.month;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selectable report period: its bounds as epoch milliseconds in string form, and the label
 * shown in the period spinner.
 */
public class MonthModal {
    /**
     * Epoch milliseconds as strings; parse them with Long.parseLong, since values such as
     * 1700000000000 exceed int range.
     */
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("month")
    private String month;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMonth() {
        return month;
    }
}
