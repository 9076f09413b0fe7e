// Stand-in for the Google Maps Android SDK class com.google.android.gms.maps.model.CameraPosition (the real
// SDK needs Google Play services on the device). Written for reading back where MainActivity moved the
// stand-in map (GoogleMap.getCameraPosition()).
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * The SDK constructor also takes tilt and bearing.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
