// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
// Converts no coordinates: the point it is given comes back.
package com.huawei.hms.maps.common.util;

import com.huawei.hms.maps.model.LatLng;

public class CoordinateConverter {
    public LatLng convert(LatLng latLng) { return latLng; }
}
