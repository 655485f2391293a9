// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
package com.huawei.hms.maps.model;

import java.util.List;

public class Polyline extends MapObject {
    public final PolylineOptions options;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        super(owner);
        this.options = options;
    }
}
