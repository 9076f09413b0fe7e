/*
 * Models one vehicle as two strings that Gson fills from the "_id" and "vehicleName" keys. The
 * constructor builds one directly in code. Gson binds to the fields themselves, so the getters and
 * setters play no part in parsing. This makes the @SerializedName values, not the accessor names,
 * the link to the server's key names.
 */
package com.lorrodex.com.modal.vendor.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One vehicle entry: its id and name.
 */
public class VehicleModal implements Serializable, Parcelable {

    /**
     * Maps the server's "_id" key onto id. Without this mapping the field would look for a key
     * named "id" and stay null.
     */
    @Expose
    @SerializedName("_id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    @Expose
    @SerializedName("vehicleName")
    private String vehicleName;

    /**
     * No checks are made, so null or empty strings are stored exactly as passed.
     */
    public VehicleModal(String id, String vehicleName) {
        this.id = id;
        this.vehicleName = vehicleName;
    }

    protected VehicleModal(Parcel in) {
        in.readByte();
    }

    public static final Creator<VehicleModal> CREATOR = new Creator<VehicleModal>() {
        @Override
        public VehicleModal createFromParcel(Parcel in) {
            return new VehicleModal(in);
        }

        @Override
        public VehicleModal[] newArray(int size) {
            return new VehicleModal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
