// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
package com.huawei.hms.maps;

public class UiSettings {
    public boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
}
