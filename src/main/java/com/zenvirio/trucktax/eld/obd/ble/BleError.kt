/*
 * Outcome codes for starting a scan; only disabled Bluetooth is told apart.
 */
package com.zenvirio.trucktax.eld.obd.ble

/**
 * Result of starting a Bluetooth scan.
 */
enum class BleError {
    SUCCESS,
    BLUETOOTH_NOT_ENABLED
}
