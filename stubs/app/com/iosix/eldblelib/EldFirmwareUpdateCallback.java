package com.iosix.eldblelib;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldFirmwareUpdateCallback: the
 * "Status: ..." notices of a firmware update.
 */
public interface EldFirmwareUpdateCallback {
    void onUpdateNotification(String updateStatus);
}
