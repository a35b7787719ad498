/*
 * Finds an ELD device over Bluetooth for the OBD controller and reports progress through its UI
 * text and status updates. initializeBLEScan is the entry point: it gets the adapter from the
 * current activity and asks the user to turn Bluetooth on when it is off. Otherwise it hands off
 * to scanForEld, which picks a path by the controller's current ELD type. Some types pass scanning
 * to a vendor controller; the rest use classic discovery with a broadcast receiver that matches
 * device names against the configured prefix and suffix. In that path a match or a ten-second
 * timeout ends in stopScan, which cancels discovery, unregisters the receiver and clears the
 * adapter, so initializeBLEScan must run before another scan. A matched device is kept in mDevice
 * and reported through the internal scan callback on the main looper.
 */
package com.zenvirio.trucktax.eld.obd.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.activity.BaseFullActivity
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.obd.OBDController
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes

class BLEConnection(val appController: AppController, val obdController: OBDController) {

    private var btAdapter: BluetoothAdapter? = null
    /**
     * Holds the device the receiver matched; stopScan(true) keeps it, while a timeout stop clears
     * it.
     */
    var mDevice: BluetoothDevice? = null
    /**
     * Set only by the classic discovery branch; stopScan does nothing unless it is true, so a
     * second stop does nothing.
     */
    var mScanning = false
    private var scanListMode = false

    private val className = javaClass.simpleName

    /**
     * Kept as a field so that the same Runnable can be removed before it is posted again, which
     * leaves one timeout pending.
     */
    private val scanTimeout = Runnable { stopScan() }

    /**
     * Any status other than "device found" is reported as not in range; the list overload is not
     * used by this class.
     */
    private var bleScanCallback: BleScanCallback? = object : BleScanCallback {
        override fun onScanResult(status: String, device: BluetoothDevice?) {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(
                Common.LOG_TAG,
                Constants.LOG_ENTER + " " + className + " - " + methodName
            )
            if (status == "device found") {
                obdController.updateUIText("Device available")
                // Passes the field mDevice, not the device argument; the receiver sets the field
                // before it posts this call.
                obdController.updateStatus("found", mDevice)
            } else {
                obdController.updateUIText("No BLE in range")
                obdController.updateStatus("notInRange")
            }
            Log.i(
                Common.LOG_TAG,
                Constants.LOG_EXIT + " " + className + " - " + methodName
            )
        }

        override fun onScanResult(scanList: ArrayList<BleScanObjects>) {
            // Nothing to do here
        }
    }

    /**
     * BLUETOOTH_NOT_ENABLED means there was no adapter or it was off and an enable prompt was
     * requested; SUCCESS only means a scan was started, not that a device was found.
     */
    fun initializeBLEScan(): BleError {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName
        )
        val error: BleError
        val btManager = appController.currentActivity
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        btAdapter = btManager.adapter
        obdController.updateUIText("Initializing BLE Scan")
        if (btAdapter == null || !btAdapter!!.isEnabled) {
            obdController.updateUIText("BT turned off. Requesting to turn on.")
            enableBluetooth()
            error = BleError.BLUETOOTH_NOT_ENABLED
        } else {
            obdController.updateUIText("BT Turned on")
            scanListMode = true
            scanForEld()
            error = BleError.SUCCESS
        }
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
        return error
    }

    private fun enableBluetooth() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName
        )
        // The controller flag lets the enable prompt show at most once while it stays set, however
        // often initialization is retried.
        if (!obdController.enBTRequested) {
            obdController.enBTRequested = true
            if (btAdapter == null || !btAdapter!!.isEnabled) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                if (appController.currentActivity != null) {
                    val activity = appController.currentActivity as BaseFullActivity
                    // The user's answer comes back to this activity under request code 101.
                    activity.startActivityForResult(intent, 101)
                }
            }
        }

        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
    }


    private fun scanForEld() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName
        )
        obdController.connecting = true

        when (obdController.currentOBD) {
            ELDTypes.IOSIX -> {
                obdController.updateUIText("Entering IOSiX Scan. Looking for ELD "
                + "with prefix: " + Configurations.ssidPrefix)
                // A null vendor controller is skipped quietly, so no scan starts and no status is
                // sent.
                val controller = obdController.ioSiXController
                controller?.scanELD()
            }
            ELDTypes.PACIFICTRACK -> {
                val controller = obdController.pacificTrackController
                controller?.initializeConnect()

                // 10 second timeout
                val handler = appController.handler
                // stopScan acts only when mScanning is true, and this branch leaves mScanning as
                // it was.
                handler.postDelayed(
                    { stopScan() },
                    1000 * 10.toLong()
                )
            }

            ELDTypes.TANGERINE -> {
                val controller = obdController.tangerineController
                controller?.scanForELD()
            }
            else-> {
                // An empty prefix skips this message, and the receiver's startsWith check then
                // accepts every named device.
                if (Configurations.ssidPrefix.isNotEmpty()) {
                    obdController.updateUIText(
                        "Entering BTScan. Looking for ELD with prefix: " + Configurations.ssidPrefix
                    )
                }

                mScanning = true
                val btAdapter = this.btAdapter

                // Results arrive later as ACTION_FOUND broadcasts to the receiver registered
                // below.
                btAdapter?.startDiscovery()


        // Register for broadcasts when a device is discovered.
                appController.currentActivity.registerReceiver(
                    receiver, IntentFilter(BluetoothDevice.ACTION_FOUND))

                // 10 second timeout
                val handler = appController.handler
                // Removing the callback first keeps a single timeout pending if a scan starts
                // again within the window; 1000 * 10 gives 10000 ms.
                handler.removeCallbacks(scanTimeout)
                handler.postDelayed(scanTimeout, 1000 * 10.toLong())
            }
        }
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
    }

    /**
     * Checks names against the prefix and, when one is set, the suffix; for example, prefix "ELD-"
     * with suffix "X" accepts "ELD-01X" but skips "ELD-01" and unnamed devices.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_FOUND == action) {
                // Discovery has found a device. Get the BluetoothDevice
                // object and its info from the Intent.
                val deviceData: BluetoothDevice? = intent
                    .getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)

                var deviceName: String? = null
                Log.d(Common.LOG_TAG, "deviceData: $deviceData")
                Log.d(Common.LOG_TAG, "device: " + deviceData?.name)
                deviceName = deviceData?.name
                Log.d(Common.LOG_TAG, "$className Device: $deviceName")
                if (deviceName != null && deviceName.startsWith(Configurations.ssidPrefix)) {
                    if (Configurations.ssidSuffix.isNotEmpty()) {
                        if (!deviceName.endsWith(Configurations.ssidSuffix))
                            return
                    }
                    mDevice = deviceData
                    // The callback is posted to the main looper and runs after stopScan below has
                    // finished.
                    val handler = Handler(Looper.getMainLooper())
                    obdController.updateUIText("On Scan Result")
                    Log.d(Common.LOG_TAG,
                        ": BLE Device: " + deviceData + " " + mDevice)
                    handler.post { kotlin.run {
                        Log.d(Common.LOG_TAG,
                            ": BLE Device: " + deviceData + " " + mDevice)
                        bleScanCallback?.onScanResult("device found", mDevice!!) }
                    }
                    // found=true keeps mDevice, so the posted callback can still read it, and it
                    // suppresses the timeout status.
                    stopScan(true)
                }
            }
        }
    }

    /**
     * The match path and the timeout both end here; found=false marks a timeout, which clears
     * mDevice and reports notInRange.
     */
    fun stopScan(found: Boolean = false) {
        if (mScanning) {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(
                Common.LOG_TAG,
                Constants.LOG_ENTER + " " + className + " - " + methodName
            )
            obdController.updateUIText("BT Scan stopped.")
            mScanning = false
            btAdapter?.cancelDiscovery()
            if (!found)
                mDevice = null
            // With the adapter cleared, the next scan must go through initializeBLEScan again.
            btAdapter = null
            try {
                appController.currentActivity.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver may not be registered; that case is not reported
                if (e.localizedMessage?.contains("Receiver not registered") != true) {
                    e.printStackTrace()
                }
            }

            // When found is false, mDevice was already cleared above, so this reduces to the
            // timeout case.
            if (!found && mDevice == null) {
                obdController.updateUIText("Scan Timed out. No BLE in range")
                obdController.updateStatus("notInRange")
            }
            Log.i(
                Common.LOG_TAG,
                Constants.LOG_EXIT + " " + className + " - " + methodName
            )
        }
    }


}
