// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
// showInfoWindow asks the map's InfoWindowAdapter for the marker's window and shows it on the map view.
package com.huawei.hms.maps.model;

import java.util.List;

public class Marker extends MapObject {
    public interface InfoWindowHost {
        void showInfoWindow(Marker marker);
        void hideInfoWindow(Marker marker);
    }

    public final MarkerOptions options;
    private final InfoWindowHost host;
    private boolean clickable = true;

    public Marker(List<Marker> owner, MarkerOptions options, InfoWindowHost host) {
        super(owner);
        this.options = options;
        this.host = host;
    }

    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public boolean isClickable() { return clickable; }
    public void showInfoWindow() { host.showInfoWindow(this); }
    public void hideInfoWindow() { host.hideInfoWindow(this); }
}
