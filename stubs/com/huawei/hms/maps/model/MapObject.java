// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
// Common part of markers, circles and polylines: a tag, and removal from the map that holds it.
package com.huawei.hms.maps.model;

import java.util.List;

public abstract class MapObject {
    private final List<? extends MapObject> owner;
    private Object tag;

    MapObject(List<? extends MapObject> owner) {
        this.owner = owner;
    }

    public void setTag(Object tag) { this.tag = tag; }
    public Object getTag() { return tag; }
    public void remove() { owner.remove(this); }
}
