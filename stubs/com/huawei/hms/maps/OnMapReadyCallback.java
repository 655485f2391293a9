// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
