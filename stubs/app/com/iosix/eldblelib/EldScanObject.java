package com.iosix.eldblelib;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldScanObject: one ELD found by a
 * scan.
 */
public class EldScanObject {
    private final String deviceId;
    private final int rssi;

    EldScanObject(String deviceId, int rssi) {
        this.deviceId = deviceId;
        this.rssi = rssi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRssi() {
        return rssi;
    }

    /** The ELD's id, by which the app connects to it. */
    @Override
    public String toString() {
        return deviceId;
    }
}
