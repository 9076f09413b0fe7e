// Stand-in for the Google Maps Android SDK interface com.google.android.gms.maps.OnMapReadyCallback (the
// real SDK needs Google Play services on the device). Written from MainActivity's calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
