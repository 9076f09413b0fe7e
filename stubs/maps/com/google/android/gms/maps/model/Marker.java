// Stand-in for the Google Maps Android SDK class com.google.android.gms.maps.model.Marker (the real SDK
// needs Google Play services on the device). Written from MainActivity's calls: a marker the stand-in
// GoogleMap made from MarkerOptions. Identity equality, as MainActivity keys a HashMap by Marker.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String snippet;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
