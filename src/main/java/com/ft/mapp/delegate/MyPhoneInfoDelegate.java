/*
 * Phone-identity hook whose three methods each return the value passed in unchanged and ignore
 * userId.
 */
package com.ft.mapp.delegate;

import com.fun.vbox.client.hook.delegate.PhoneInfoDelegate;

public class MyPhoneInfoDelegate implements PhoneInfoDelegate {
	@Override
	public String getDeviceId(String deviceId, int userId) {
		return deviceId;
	}

	@Override
	public String getBluetoothAddress(String address, int userId) {
		return address;
	}

	@Override
	public String getMacAddress(String macAddress, int userId) {
		return macAddress;
	}
}
