// Stand-in for the AMap location SDK's AMapLocationClientOption: how AMapLocationClient locates.
// The mode and the WLAN scan are taken and not used (the stand-in asks LocationManager for GPS,
// then network, whatever the mode).
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy exists here; the AMap SDK's mode also has Battery_Saving and
     * Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean mockEnable;
    private long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    boolean isMockEnable() {
        return mockEnable;
    }

    long getInterval() {
        return interval;
    }
}
