package com.iosix.eldblelib;

import java.util.ArrayList;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldBleScanCallback: the ELDs in
 * range, or null when there is none.
 */
public interface EldBleScanCallback {
    void onScanResult(ArrayList<EldScanObject> deviceList);
}
