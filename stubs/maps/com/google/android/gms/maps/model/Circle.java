// Stand-in for the Google Maps Android SDK class com.google.android.gms.maps.model.Circle (the real SDK
// needs Google Play services on the device). Written from MainActivity's calls (GoogleMap.addCircle).
package com.google.android.gms.maps.model;

public final class Circle {

    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
    }
}
