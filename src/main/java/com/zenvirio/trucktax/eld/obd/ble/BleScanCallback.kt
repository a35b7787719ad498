/*
 * Scan listener whose two result overloads default to empty bodies.
 */
package com.zenvirio.trucktax.eld.obd.ble

import android.bluetooth.BluetoothDevice

interface BleScanCallback {
    fun onScanResult(status: String, device: BluetoothDevice?) {}
    fun onScanResult(scanList: ArrayList<BleScanObjects>) {}
}
