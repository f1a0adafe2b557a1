// Stand-in for the Android-OAID library's DeviceID (com.github.gzuliyujiang.oaid.DeviceID): there
// is no device id service here, so the OAID is empty. MainActivity and LoginPresenter only pass it
// on to the server as the oaid query value.
package com.github.gzuliyujiang.oaid;

public final class DeviceID {
    private DeviceID() {
    }

    public static String getOAID() {
        return "";
    }
}
