/*
 * Models one vendor in a vendor list as parsed by Gson. It holds an id, a nested user object, a
 * list of occupations, work experience, a nested address object, a list of numbers from
 * "geoAddress", and a distance. Each field is bound by its @SerializedName key, so parsing reads
 * the JSON straight into the fields without calling the setters. Text fields such as workExperince
 * and distance are kept as strings, so callers parse them if they need numbers.
 */
package com.lorrodex.com.modal.vendorlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VendorListModal implements Serializable, Parcelable {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * The JSON "userId" value is parsed as a nested UserId object, not a plain string, so its
     * shape must match that type.
     */
    @Expose
    @SerializedName("userId")
    private UserId userId;
    @Expose
    @SerializedName("occupations")
    private List<Occupation> occupations = null;
    /**
     * The key is spelled "workExperince" on the wire, and the mapping relies on that exact
     * spelling. Any key present in the reply replaces the "0" starting value.
     */
    @Expose
    @SerializedName("workExperince")
    private String workExperince = "0";
    @Expose
    @SerializedName("addressId")
    private AddressId addressId = null;
    /**
     * A plain list of Double read from "geoAddress". Its length and element order are not checked
     * here, so callers must not assume either.
     */
    @Expose
    @SerializedName("geoAddress")
    private List<Double> geoAddress = null;
    /**
     * Here "distance" is a string per vendor, while VendorListData maps the same key name as a
     * boolean at the list level. The two must not be confused when reading replies.
     */
    @Expose
    @SerializedName("distance")
    private String distance = "0";

    /**
     * Returns the text as stored, so a caller needing a number must parse it and handle
     * non-numeric input.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Occupation> getOccupations() {
        return occupations;
    }

    public void setOccupations(List<Occupation> occupations) {
        this.occupations = occupations;
    }

    public String getWorkExperince() {
        return workExperince;
    }

    public void setWorkExperince(String workExperince) {
        this.workExperince = workExperince;
    }

    public AddressId getAddressId() {
        return addressId;
    }

    public void setAddressId(AddressId addressId) {
        this.addressId = addressId;
    }

    protected VendorListModal(Parcel in) {
        in.readByte();
    }

    public static final Creator<VendorListModal> CREATOR = new Creator<VendorListModal>() {
        @Override
        public VendorListModal createFromParcel(Parcel in) {
            return new VendorListModal(in);
        }

        @Override
        public VendorListModal[] newArray(int size) {
            return new VendorListModal[size];
        }
    };

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    /**
     * May return null when the reply carried no "geoAddress" key.
     */
    public List<Double> getGeoAddress() {
        return geoAddress;
    }

    public void setGeoAddress(List<Double> geoAddress) {
        this.geoAddress = geoAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
