// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
package com.huawei.hms.maps.model;

import java.util.List;

public class Circle extends MapObject {
    public final CircleOptions options;

    public Circle(List<Circle> owner, CircleOptions options) {
        super(owner);
        this.options = options;
    }
}
