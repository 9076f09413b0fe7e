/*
 * Maps a server reply whose "data" key holds a list of services, with the common response fields
 * inherited from ApiResponse. Gson fills the list by the field's @SerializedName, and each element
 * takes its shape from ServiceModal. Callers read or replace the whole list through getData and
 * setData.
 */
package com.lorrodex.com.modal.vendor.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class ServiceData extends ApiResponse implements Serializable, Parcelable {

    protected ServiceData(Parcel in) {
        in.readByte();
    }

    public static final Creator<ServiceData> CREATOR = new Creator<ServiceData>() {
        @Override
        public ServiceData createFromParcel(Parcel in) {
            return new ServiceData(in);
        }

        @Override
        public ServiceData[] newArray(int size) {
            return new ServiceData[size];
        }
    };

    public List<ServiceModal> getData() {
        return data;
    }

    public void setData(List<ServiceModal> data) {
        this.data = data;
    }

    @Expose
    @SerializedName("data")
    private List<ServiceModal> data = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
