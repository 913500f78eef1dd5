/*
 * Implements PhoneInfoDelegate by returning each device ID, MAC address and Bluetooth address
 * unchanged for every userId, so no identifier is replaced.
 */
package com.fennonor.delegate;

import com.torvenix.shahe.d.hook.delegate.PhoneInfoDelegate;

public class MyPhoneInfoDelegate implements PhoneInfoDelegate {
    @Override
    public String getDeviceId(String deviceId, int userId) {
        return deviceId;
    }

    @Override
    public String getMacAddress(String macAddress, int userId) {
        return macAddress;
    }

    @Override
    public String getBluetoothAddress(String address, int userId) {
        return address;
    }
}
