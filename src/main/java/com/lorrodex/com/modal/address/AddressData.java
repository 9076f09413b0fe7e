/*
 * Holds one address as Gson fills it from JSON. Each field is read from the key in its
 * SerializedName, and the getters hand the values back with no check or change.
 */
package com.lorrodex.com.modal.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One saved address. The keys are the ones the add/edit address requests send; it is passed to
 * the edit screen as a Serializable extra.
 */
public class AddressData implements Serializable {

    /**
     * The server's id for the address; it stays null when the JSON has no "_id".
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("house_no")
    @Expose
    private String houseNo;
    @SerializedName("street_no")
    @Expose
    private String streetNo;
    @SerializedName("street_name")
    @Expose
    private String streetName;
    @SerializedName("place")
    @Expose
    private String place;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("postal_code")
    @Expose
    private String postalCode;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * 0 home, 1 work, 2 delegated.
     */
    @SerializedName("addType")
    @Expose
    private int addType;
    /**
     * The one-line address text kept under "googleAddress", stored beside the separate parts and
     * not built from them here.
     */
    @SerializedName("googleAddress")
    @Expose
    private String googleAddress;
    /**
     * Coordinates as [longitude, latitude].
     */
    @SerializedName("geoLocation")
    @Expose
    private List<Double> geoLocation = null;
    /**
     * Whether this is the default address; a missing key reads as false.
     */
    @SerializedName("isDefault")
    @Expose
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getPlace() {
        return place;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns the raw code unchecked, so a value outside 0 to 2 passes through and a missing key
     * reads as 0.
     */
    public int getAddType() {
        return addType;
    }

    public String getgoogleAddress() {
        return googleAddress;
    }

    /**
     * Index 0 is the longitude and index 1 the latitude; the list is null when the JSON has no
     * "geoLocation".
     */
    public List<Double> getGeoLocation() {
        return geoLocation;
    }

    public boolean getIsDefault() {
        return isDefault;
    }
}
