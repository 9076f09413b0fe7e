// Stand-in for the Google Places SDK class com.google.android.libraries.places.api.model.Place (the SDK is
// not served here). Written from the calls of AddressDetailActivity and ChangeAddressActivity: a picked
// place holding the fields that were asked for (the others are null). Serializable so the stand-in
// AutocompleteActivity can hand it back in its result Intent.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public final class Place implements Serializable {

    public enum Field {ID, NAME, ADDRESS, LAT_LNG}

    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
