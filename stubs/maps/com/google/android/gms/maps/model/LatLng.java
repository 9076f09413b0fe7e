// Stand-in for the Google Maps Android SDK class com.google.android.gms.maps.model.LatLng (the real SDK
// needs Google Play services on the device). Written from the app's calls (MainActivity, the address
// screens): a latitude/longitude pair in degrees. Serializable so a Places stand-in result can carry it.
package com.google.android.gms.maps.model;

import java.io.Serializable;

public final class LatLng implements Serializable {

    public final double latitude;
    public final double longitude;

    /**
     * Identity equals and no clamping or wrapping, unlike the SDK LatLng.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
