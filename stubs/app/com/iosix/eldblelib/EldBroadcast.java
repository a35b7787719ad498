package com.iosix.eldblelib;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldBroadcast: one record as the ELD
 * sent it, e.g. "Data: ..." or "Buffer: 1,5".
 */
public class EldBroadcast {
    private final String broadcastString;

    EldBroadcast(String broadcastString) {
        this.broadcastString = broadcastString;
    }

    public String getBroadcastString() {
        return broadcastString;
    }
}
