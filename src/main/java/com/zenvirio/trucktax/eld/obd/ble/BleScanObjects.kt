/*
 * A scanned device with its RSSI; comparison is by RSSI, so ascending sorts put the weakest signal
 * first.
 */
package com.zenvirio.trucktax.eld.obd.ble

import android.bluetooth.BluetoothDevice

class BleScanObjects(val deviceId: String, val rssi: Int, internal val device: BluetoothDevice): Comparable<BleScanObjects> {
    override fun compareTo(other: BleScanObjects): Int {
        return rssi.compareTo(other.rssi)
    }
}
