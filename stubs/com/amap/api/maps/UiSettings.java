// Stand-in for the AMap SDK's UiSettings: the map's on-screen controls; the stand-in draws none
// and only keeps the setting.
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
