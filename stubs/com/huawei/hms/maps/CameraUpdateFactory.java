// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(latLng, null, 0); }
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom, 0); }
    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom, 0); }
    public static CameraUpdate zoomOut() { return new CameraUpdate(null, null, -1); }
}
