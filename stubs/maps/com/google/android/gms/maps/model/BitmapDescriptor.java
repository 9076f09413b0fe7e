// Stand-in for the Google Maps Android SDK class com.google.android.gms.maps.model.BitmapDescriptor (the
// real SDK needs Google Play services on the device). Written from MainActivity's calls: a marker image,
// either a bitmap or a drawable resource id.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
