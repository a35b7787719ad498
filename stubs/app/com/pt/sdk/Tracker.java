package com.pt.sdk;

import android.bluetooth.BluetoothDevice;

/*
 * Stand-in for the PacificTrack SDK's com.pt.sdk.Tracker: a tracker found by a scan.
 */
public class Tracker {
    public final BluetoothDevice mDevice;
    public final int mRssi;

    Tracker(BluetoothDevice device, int rssi) {
        mDevice = device;
        mRssi = rssi;
    }

    /** The tracker's address, by which the app connects to it. */
    @Override
    public String toString() {
        return mDevice.getAddress();
    }
}
