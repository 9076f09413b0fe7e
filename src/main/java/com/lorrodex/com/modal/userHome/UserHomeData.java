/*
 * Groups what the "data" object of a UserHome response holds, as Gson reads it: user info, a
 * CalendarSyncData, advertise data, a "mapLocation" list of Double values and a list of Vendor
 * records. Each list and nested object stays null when its key is missing from the JSON, so
 * callers check before use.
 */
package com.lorrodex.com.modal.userHome;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.modal.user.UserData;

import java.io.Serializable;
import java.util.List;

public class UserHomeData implements Serializable, Parcelable {

    @SerializedName("userinfo")
    @Expose
    private UserData userinfo;

    @SerializedName("calendarSyncData")
    @Expose
    private CalendarSyncData calendarSyncData;


    @SerializedName("advertise")
    @Expose
    private AdvirtiseData advertise;

    /**
     * No length is enforced here, so code that reads entries by index must check the size first.
     */
    @SerializedName("mapLocation")
    @Expose
    private List<Double> mapLocation = null;

    /**
     * Each entry is a full Vendor record, with its own occupations list and order counts.
     */
    @SerializedName("vendor")
    @Expose
    private List<Vendor> vendor = null;

    public CalendarSyncData getCalendarSyncData() {
        return calendarSyncData;
    }

    public void setCalendarSyncData(CalendarSyncData calendarSyncData) {
        this.calendarSyncData = calendarSyncData;
    }

    public UserData getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserData userinfo) {
        this.userinfo = userinfo;
    }

    public AdvirtiseData getAdvertise() {
        return advertise;
    }

    public void setAdvertise(AdvirtiseData advertise) {
        this.advertise = advertise;
    }

    public List<Vendor> getVendor() {
        return vendor;
    }

    public void setVendor(List<Vendor> vendor) {
        this.vendor = vendor;
    }

    /**
     * Gson sets the field directly, so these method names, with their lowercase m, play no part in
     * parsing.
     */
    public List<Double> getmapLocation() {
        return mapLocation;
    }

    public void setmapLocation(List<Double> mapLocation) {
        this.mapLocation = mapLocation;
    }

    protected UserHomeData(Parcel in) {
        in.readByte();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserHomeData> CREATOR = new Creator<UserHomeData>() {
        @Override
        public UserHomeData createFromParcel(Parcel in) {
            return new UserHomeData(in);
        }

        @Override
        public UserHomeData[] newArray(int size) {
            return new UserHomeData[size];
        }
    };
}
