/*
 * Models one occupation as an id and a name. Gson fills both from the "_id" and "occupationName"
 * keys, and the two-argument constructor builds one in code. Gson reads and writes the fields
 * directly, not through the getters or setters. Renaming an accessor therefore leaves JSON mapping
 * unchanged, but changing a @SerializedName value changes which key is read.
 */
package com.lorrodex.com.modal.vendor.occupation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OccupationModal implements Serializable, Parcelable {

    /**
     * The server key is "_id", not "id", so this annotation is what links the two names. Removing
     * it would leave id null after parsing.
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

    /**
     * Accessors use lowercase-after-prefix names such as getoccupationName, so callers must match
     * that spelling exactly.
     */
    public String getoccupationName() {
        return occupationName;
    }

    public void setoccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    @Expose
    @SerializedName("occupationName")
    private String occupationName;

    /**
     * Neither argument is checked, so null values are stored as given.
     */
    public OccupationModal(String id, String occupationName) {
        this.id = id;
        this.occupationName = occupationName;
    }

    protected OccupationModal(Parcel in) {
        in.readByte();
    }

    public static final Creator<OccupationModal> CREATOR = new Creator<OccupationModal>() {
        @Override
        public OccupationModal createFromParcel(Parcel in) {
            return new OccupationModal(in);
        }

        @Override
        public OccupationModal[] newArray(int size) {
            return new OccupationModal[size];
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
