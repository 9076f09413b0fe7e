package com.lorrodex.com.modal.vendor.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One vehicle entry. The server key "vehicleName" is mapped onto a field named serviceName, so
 * list code written for service rows can read vehicles through getserviceName().
 */
public class VehicleModal implements Serializable, Parcelable {

    @Expose
    @SerializedName("_id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getserviceName() {
        return serviceName;
    }

    public void setserviceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * The JSON key is "vehicleName", not "serviceName". Keep this annotation if the field or its
     * accessors are renamed.
     */
    @Expose
    @SerializedName("vehicleName")
    private String serviceName;

    public VehicleModal(String id, String serviceName) {
        this.id = id;
        this.serviceName = serviceName;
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
