package com.iosix.eldblelib;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldBleConnectionStateChangeCallback:
 * the new android.bluetooth.BluetoothProfile state of the link to the ELD.
 */
public interface EldBleConnectionStateChangeCallback {
    void onConnectionStateChange(int newState);
}
