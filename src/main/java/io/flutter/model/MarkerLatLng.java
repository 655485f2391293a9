/*
 * Pairs a placed map marker with its coordinates, both set by the caller.
 */
package io.flutter.model;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;

/**
 * A map marker with the point it stands on.
 */
public class MarkerLatLng {

    private Marker marker;
    private LatLng latLng;

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

}
