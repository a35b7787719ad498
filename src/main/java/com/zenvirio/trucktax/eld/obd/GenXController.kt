/*
 * Connects the app to a GenX OBD device through a bound BLE service and turns the device's
 * callbacks into updates on the shared OBDController. connectToBLE gives the device to GenXManager
 * and binds the service through the application. The manager then reports status changes to
 * controllerUpdater and single readings to streamCallBack. Status changes drive obdController's
 * streaming flag and status text. Each reading is parsed into obdController.streamBean, with -1
 * for numeric values that fail to parse. The bound flag lives on the manager and is set and
 * cleared here around bind and unbind.
 */
package com.zenvirio.trucktax.eld.obd

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zenvirio.obd.genx.GenXManager
import com.zenvirio.obd.genx.service.GenxBleService
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import java.sql.Timestamp

class GenXController(val appController: AppController, val obdController: OBDController) {

    private val className = javaClass.simpleName

    /**
     * Set at construction and replaced by onActivityRefresh. Here it is used for logging and for
     * creating the manager.
     */
    var activity: AppCompatActivity
    private val genXManager: GenXManager
    val stream = Array(32) { "" }
    var serviceStarted :Boolean = false
    /**
     * Epoch milliseconds of the last raw snapshot sent from streamCallBack. Because it starts at
     * 0, the first reading always sends a snapshot.
     */
    var lastRawUpdate : Long = 0

    init {
        // The app's current activity must be an AppCompatActivity when the controller is built.
        // The manager is created with that activity.
        activity = appController.currentActivity as AppCompatActivity
        genXManager = GenXManager(activity)


        obdController.splashAdapter?.add(Timestamp(System.currentTimeMillis()).toString() + " GenX Controller Initialized")
        obdController.updateStatus("initialized")
    }

    fun onActivityClose() {
        genXManager.onActivityClose()
    }

    /**
     * Keeps the controller and the manager on the same activity after the screen changes.
     */
    fun onActivityRefresh(activity: AppCompatActivity) {
        Log.d(Common.LOG_TAG, "Service activity updated to " + activity.javaClass.simpleName)
        this.activity = activity
        genXManager.onActivityRefresh(activity)
    }

    fun bindService() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName + " " + activity.javaClass.simpleName)

        // Both callbacks are registered again on every call, before the bind request is made.
        genXManager.setControllerUpdater(controllerUpdater)
        genXManager.setStreamData(streamCallBack);

        val intent = Intent(appController.currentActivity as Context, GenxBleService::class.java)
        // Bound through the application, so an activity swapped in by onActivityRefresh unbinds
        // the same binding
        appController.bindService(intent, genXManager.mConnection, Context.BIND_AUTO_CREATE)
        // The flag is set as soon as the request is made, without waiting for a connection
        // callback. isServiceBound and disconnectELD read this flag.
        genXManager.mIsServiceBound = true

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    fun unbindService() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName + " " + activity.javaClass.simpleName)

        genXManager.mIsServiceBound = false
        appController.unbindService(genXManager.mConnection)

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    fun disconnectELD() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName + " ")
        // Closing through the manager happens only while the bound flag is set.
        if (genXManager.mIsServiceBound)
            genXManager.onActivityClose();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }


    fun isServiceBound():Boolean {
        return genXManager.mIsServiceBound;
    }

    private fun setDevice(bluetoothDevice: BluetoothDevice) {
        genXManager.setMDevice(bluetoothDevice)
    }

    private val controllerUpdater: GenXManager.ControllerUpdater = object : GenXManager.ControllerUpdater {
        override fun updateStatus(status: String, text: String?) {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
            // rawStream updates carry log text rather than a status. They skip updateStatus and go
            // to addRawStream below.
            if(status!="rawStream")
            {
                obdController.updateStatus(status)
            }

            // Both disconnected and notInRange pass 5 to updateSSIDStatus, but only disconnected
            // clears streaming. updateVin and any unlisted status change nothing here.
            when (status) {
                "connected" -> obdController.streaming = true
                "disconnected" -> {
                    obdController.streaming = false
                    appController.updateSSIDStatus(5)
                }
                "notInRange" -> appController.updateSSIDStatus(5)
                "updateVin" -> {}
                "rawStream" -> obdController.addRawStream(text!!)
            }
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        }
    }

    private val streamCallBack: GenXManager.StreamData = object : GenXManager.StreamData {
        override fun setData(type: GenXManager.StreamData.Data, value: String) {
            // Any reading marks the controller as streaming, even one that then fails to parse.
            obdController.streaming = true
            when (type) {
                // Numeric readings that fail their check are stored as -1, or -1.0 for Double
                // fields.
                GenXManager.StreamData.Data.IGN -> obdController.streamBean.engineStatus = if (Calculation.isInteger(value)) value.toInt() else -1
                GenXManager.StreamData.Data.VIN -> obdController.streamBean.vin = obdController.formatVin(value)
                GenXManager.StreamData.Data.RPM -> obdController.streamBean.rpm = if (Calculation.isInteger(value)) value.toInt() else -1
                GenXManager.StreamData.Data.SPEED -> obdController.streamBean.speed = if (Calculation.isInteger(value)) value.toInt() else -1
                // The odometer is parsed as a Long and falls back to -1.
                GenXManager.StreamData.Data.ODOMETER -> obdController.streamBean.odometer = if (value.toLongOrNull() != null) value.toLong() else -1
                GenXManager.StreamData.Data.ECM_DODO -> obdController.streamBean.tripDistance = if (Calculation.isDouble(value)) value.toDouble() else -1.0
                GenXManager.StreamData.Data.ECM_MINUTES -> obdController.streamBean.engineHours = if (Calculation.isDouble(value)) value.toDouble() else -1.0
                GenXManager.StreamData.Data.TIME -> {
                    // The value is read as whole seconds and stored in milliseconds, e.g.
                    // "1600000000" becomes 1600000000000. A value that does not parse becomes 0,
                    // the "unknown" time that StreamData starts with.
                    obdController.streamBean.utcDateTime = (value.toLongOrNull() ?: 0L) * 1000
                }
                GenXManager.StreamData.Data.LATITUDE -> obdController.streamBean.latitude = value
                GenXManager.StreamData.Data.LONGITUDE -> obdController.streamBean.longitude = value
                // GPS speed is parsed as a Double and truncated, so "55.9" becomes 55.
                GenXManager.StreamData.Data.GPS_SPEED -> obdController.streamBean.gpsSpeed = if (Calculation.isDouble(value)) value.toDouble().toInt() else -1
                GenXManager.StreamData.Data.HEADING -> obdController.streamBean.gpsHeading = if (Calculation.isInteger(value)) value.toInt() else -1
                GenXManager.StreamData.Data.ALTITUDE -> obdController.streamBean.gpsAltitude = if (Calculation.isDouble(value)) value.toDouble() else -1.0
                GenXManager.StreamData.Data.FIRMWARE -> obdController.streamBean.firmware = value
                else -> {}
            }
            // Raw snapshots are limited to at most one per second, and readings in between only
            // update streamBean. For example, readings 0, 400 and 1200 ms after a snapshot send a
            // new snapshot only at 1200 ms.
            if((System.currentTimeMillis()-lastRawUpdate)>1000)
                {
                    lastRawUpdate= System.currentTimeMillis()
                    obdController.addRawStream(obdController.streamBean.toString())
                }
        }
    }

    /**
     * The device is set on the manager before bindService makes the bind request.
     */
    fun connectToBLE(bluetoothDevice: BluetoothDevice) {
        obdController.updateUIText( "Connection to GENX requested.")
        setDevice(bluetoothDevice)
        bindService()
    }

}
