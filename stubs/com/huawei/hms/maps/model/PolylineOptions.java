// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public List<Integer> colorValues;
    public int color;
    public float width;
    public boolean gradient;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions gradient(boolean gradient) { this.gradient = gradient; return this; }
    public PolylineOptions colorValues(List<Integer> colorValues) { this.colorValues = colorValues; return this; }
}
