// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
// A camera change: a new target, a new zoom, or a zoom step; null fields keep the current value.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final float zoomBy;

    CameraUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }
}
