// Stand-in for the Google Maps Android SDK class com.google.android.gms.maps.GoogleMap (the real SDK needs
// Google Play services on the device; without them getMapAsync never calls back). Written from
// MainActivity's calls: keeps the camera position, markers, circles, style and listeners; draws nothing.
// The map-loaded callback fires (on the main looper, once) when the map's view has been laid out.
//
// Stand-in only, for tests (there are no real taps on this map), readers of what it keeps:
//   getMarkers()                the markers now on the map, in the order they were added;
//   getOnMarkerClickListener()  the listener a tap on a marker goes to.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Empty here; the SDK interface declares onFinish and onCancel.
     */
    public interface CancelableCallback {
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private boolean myLocationEnabled;
    private MapStyleOptions style;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback mapLoadedCallback;

    GoogleMap(View view) {
        this.view = view;
        if (!view.isLaidOut()) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    postMapLoaded();
                }
            });
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only stored; the SDK throws SecurityException without a location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        // Always true here; the SDK returns false when the style cannot be parsed.
        return true;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null && view.isLaidOut()) {
            postMapLoaded();
        }
    }

    private void postMapLoaded() {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnMapLoadedCallback callback = mapLoadedCallback;
            mapLoadedCallback = null;
            if (callback != null) {
                callback.onMapLoaded();
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            // Before layout the size falls to 1 here; the SDK throws IllegalStateException.
            zoom = fitZoom(update.bounds, update.padding);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
            }
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves at once. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // Duration and callback are ignored; the SDK animates and reports to the callback.
        moveCamera(update);
    }

    /** Web Mercator: at zoom z the world is 256 * 2^z dp wide. */
    private float fitZoom(LatLngBounds bounds, int padding) {
        float density = view.getResources().getDisplayMetrics().density;
        double width = Math.max(1, view.getWidth() - 2 * padding) / density;
        double height = Math.max(1, view.getHeight() - 2 * padding) / density;
        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = Math.log(width / 256.0 / lngFraction) / Math.log(2);
        double zoomY = Math.log(height / 256.0 / latFraction) / Math.log(2);
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker and circle. */
    public void clear() {
        markers.clear();
        circles.clear();
    }

    /** Stand-in only: the markers now on the map. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Stand-in only: the listener a tap on a marker goes to. */
    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }
}
