package com.lorrodex.com.modal.vendorlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A listed vendor's shop address, with the same keys as a saved address.
 */
public class AddressId implements Serializable {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("house_no")
    private String houseNo;
    @Expose
    @SerializedName("street_no")
    private String streetNo;
    @Expose
    @SerializedName("street_name")
    private String streetName;
    @Expose
    @SerializedName("place")
    private String place;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("postal_code")
    private String postalCode;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("googleAddress")
    private String googleAddress;
    /**
     * Coordinates as [longitude, latitude].
     */
    @Expose
    @SerializedName("geoLocation")
    private List<Double> geoLocation = null;

    public String getId() {
        return id;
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

    public String getgoogleAddress() {
        return googleAddress;
    }

    public List<Double> getGeoLocation() {
        return geoLocation;
    }
}
