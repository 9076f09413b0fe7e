/*
 * Maps a server reply whose "data" key carries a list of vehicles, with the shared response fields
 * inherited from ApiResponse. Gson fills the list through the @SerializedName mapping, and each
 * element is a VehicleModal with an id and a vehicle name. Callers reach the list through getData
 * and setData.
 */
package com.lorrodex.com.modal.vendor.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class VehicleData extends ApiResponse implements Serializable, Parcelable {

    protected VehicleData(Parcel in) {
        in.readByte();
    }

    public static final Creator<VehicleData> CREATOR = new Creator<VehicleData>() {
        @Override
        public VehicleData createFromParcel(Parcel in) {
            return new VehicleData(in);
        }

        @Override
        public VehicleData[] newArray(int size) {
            return new VehicleData[size];
        }
    };

    public List<VehicleModal> getData() {
        return data;
    }

    public void setData(List<VehicleModal> data) {
        this.data = data;
    }

    /**
     * Null until a "data" key is parsed or setData is called, so a reply without that key yields
     * null from getData, not an empty list.
     */
    @Expose
    @SerializedName("data")
    private List<VehicleModal> data = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
