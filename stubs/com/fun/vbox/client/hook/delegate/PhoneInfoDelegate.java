// Stand-in for the virtual app engine's device-identity hook (com.fun.vbox.client.hook.delegate.
// PhoneInfoDelegate), asked by guest processes, which don't exist here. Written from MyPhoneInfoDelegate.
package com.fun.vbox.client.hook.delegate;

public interface PhoneInfoDelegate {
    String getDeviceId(String deviceId, int userId);

    String getBluetoothAddress(String address, int userId);

    String getMacAddress(String macAddress, int userId);
}
