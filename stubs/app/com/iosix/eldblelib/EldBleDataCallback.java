package com.iosix.eldblelib;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldBleDataCallback: each record the
 * connected ELD broadcasts.
 */
public interface EldBleDataCallback {
    void OnDataRecord(EldBroadcast dataRec, EldBroadcastTypes recordType);
}
