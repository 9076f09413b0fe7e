/*
 * Holds one service choice of an application form as three strings: a service name, an id and a
 * price type. The public constructor sets all three together, and the lowercase-named accessors
 * read or replace them afterwards. It mirrors the three-field layout of AppFormModal, with an id
 * in the place of the price, so the two are not interchangeable even though their accessors look
 * alike.
 */
package com.lorrodex.com.modal.vendor.applicationForm;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AppFormModal1 implements Serializable, Parcelable {


    public String getserviceName() {
        return serviceName;
    }

    public void setserviceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getpriceType() {
        return priceType;
    }

    public void setpriceType(String priceType) {
        this.priceType = priceType;
    }

    /**
     * These fields are package-private, so code in this package can change them without calling
     * the setters.
     */
    String serviceName;
    String id;
    String priceType;

    /**
     * Nothing is validated, so a null id or an empty service name is kept as given.
     */
    public AppFormModal1(String serviceName, String id, String priceType) {
        this.serviceName = serviceName;
        this.id = id;
        this.priceType = priceType;
    }

    protected AppFormModal1(Parcel in) {
        in.readByte();
    }

    public static final Creator<AppFormModal1> CREATOR = new Creator<AppFormModal1>() {
        @Override
        public AppFormModal1 createFromParcel(Parcel in) {
            return new AppFormModal1(in);
        }

        @Override
        public AppFormModal1[] newArray(int size) {
            return new AppFormModal1[size];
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
