/*
 * Holds one service line of an application form as three strings: a service name, a price and a
 * price type. The public constructor sets all three together, and the lowercase-named accessors
 * read or replace them afterwards. The price is stored as text and is never parsed or
 * range-checked here, so any numeric handling is left to whoever reads it.
 */
package com.lorrodex.com.modal.vendor.applicationForm;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AppFormModal implements Serializable, Parcelable {


    public String getserviceName() {
        return serviceName;
    }

    public void setserviceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getprice() {
        return price;
    }

    public void setprice(String price) {
        this.price = price;
    }

    public String getpriceType() {
        return priceType;
    }

    public void setpriceType(String priceType) {
        this.priceType = priceType;
    }

    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly without going through the accessors.
     */
    String serviceName;
    String price;
    String priceType;

    /**
     * The arguments are not checked, so null or empty strings are stored exactly as passed.
     */
    public AppFormModal(String serviceName, String price, String priceType) {
        this.serviceName = serviceName;
        this.price = price;
        this.priceType = priceType;
    }

    protected AppFormModal(Parcel in) {
        in.readByte();
    }

    public static final Creator<AppFormModal> CREATOR = new Creator<AppFormModal>() {
        @Override
        public AppFormModal createFromParcel(Parcel in) {
            return new AppFormModal(in);
        }

        @Override
        public AppFormModal[] newArray(int size) {
            return new AppFormModal[size];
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
