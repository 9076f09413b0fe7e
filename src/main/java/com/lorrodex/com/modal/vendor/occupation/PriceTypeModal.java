/*
 * Pairs an id with a display name for a price type. Unlike the other models here, its fields carry
 * no Gson annotations, so any JSON mapping falls back to the field names "id" and "name".
 * Instances are built in code through the two-argument constructor and then read through the
 * getters.
 */
package com.lorrodex.com.modal.vendor.occupation;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PriceTypeModal implements Serializable, Parcelable {


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both fields are private and unvalidated, so null is possible if null is passed to the
     * constructor or setters.
     */
    private String id;

    private String name;

    public PriceTypeModal(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected PriceTypeModal(Parcel in) {
        in.readByte();
    }

    public static final Creator<PriceTypeModal> CREATOR = new Creator<PriceTypeModal>() {
        @Override
        public PriceTypeModal createFromParcel(Parcel in) {
            return new PriceTypeModal(in);
        }

        @Override
        public PriceTypeModal[] newArray(int size) {
            return new PriceTypeModal[size];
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
