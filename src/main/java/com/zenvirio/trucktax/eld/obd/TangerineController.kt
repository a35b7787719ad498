/*
 * Wraps the ELD SDK for one OBDController. Construction initialises the SDK, and the public
 * methods scan for, save, connect, disconnect or clear a device. Every one of these SDK calls is
 * given the single eldListener, and that listener reports back through the OBDController by
 * setting status, UI text and the streaming flag. The listener also parses streamed JSON:
 * ongoing-data messages overwrite fields of the controller's shared streamBean and push its VIN to
 * the AppController. Any other message is handed to CacheRecordHandler, tagged with whatever
 * sequence the bean last held.
 */
package com.zenvirio.trucktax.eld.obd

import ai.tangerine.eldsdk.ELDConstants
import ai.tangerine.eldsdk.ELDListener
import ai.tangerine.eldsdk.ELDSdk
import ai.tangerine.eldsdk.ELDSdkIllegalStateException
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.EldSetupActivity
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt.Companion.getValueByKey
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.Format
import com.zenvirio.trucktax.eld.db.eld.handler.CacheRecordHandler
import java.util.Calendar
import org.json.JSONObject

/**
 * Each instance calls ELDSdk.init once, from the init block, before any scan or connect can be
 * issued through it.
 */
class TangerineController(private val appController: AppController, private val obdController: OBDController) {
    private val className = javaClass.simpleName
    /**
     * Holds the device names collected while EldSetupActivity.setupRunning is true; a null name is
     * stored as an empty string, and each name appears at most once.
     */
    val deviceInRange = ArrayList<String>()

    private val cacheHandler = CacheRecordHandler( appController)

    init {
        initTangerine()
    }

    private fun initTangerine(){
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering" + this.className + " - " + methodName)
        try {
            // Only ELDSdkIllegalStateException is caught and shown as UI text; any other exception
            // from init escapes the constructor.
            ELDSdk.init(appController.applicationContext, "ELD", R.mipmap.ic_launcher)
        } catch (ex: ELDSdkIllegalStateException) {
            ex.printStackTrace()
            obdController.updateUIText("Error initializing SDK " + ex.message)
        }
    }

    fun scanForELD(){
        // Emptying the list here means the next name found during setup finds it empty and
        // schedules a new delayed report in onDeviceFound.
        deviceInRange.clear()
        ELDSdk.scanForDevices(eldListener)
    }

    fun connect(ssid: String?) {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + this.className + " - " + methodName)
        // With a null ssid nothing is saved, and connect goes ahead without storing a device name
        // first.
        if (ssid != null) {
            ELDSdk.saveDevice(ssid)
        }
        ELDSdk.connect(eldListener)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + this.className + " - " + methodName)
    }

    fun disconnect(){
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + this.className + " - " + methodName)
        ELDSdk.disconnect(eldListener)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + this.className + " - " + methodName)
    }

    fun clear() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + this.className + " - " + methodName)
        ELDSdk.clearDevice(eldListener)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + this.className + " - " + methodName)
    }

    fun setVin(vin: String): Boolean? {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(
                Common.LOG_TAG, Constants.LOG_ENTER + " " + this.className + " - "
                + methodName + " " + vin
        )
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + this.className + " - " + methodName)
        return false
    }

    fun hasAllPermissions(): Boolean {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + this.className + " - " + methodName)
        // Below Android 10 (Q) this returns true without any check; on Q and above it returns
        // whether the app context holds Constants.PERMISSIONS_ACTIVITY_RECOGNITION.
        val permitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(
                        appController,
                        Constants.PERMISSIONS_ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + this.className + " - " + methodName)
        return permitted
    }

    fun requestPermissions() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + this.className + " - " + methodName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + this.className + " - " + methodName)
    }

    fun requestActivityRecognitionPermissions() {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + this.className + " - " + methodName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The result is delivered to the current activity's permission callback under request
            // code 102, not to this class.
            appController.currentActivity.requestPermissions(
                arrayOf(Constants.PERMISSIONS_ACTIVITY_RECOGNITION), 102
            )
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + this.className + " - " + methodName)
    }

    /**
     * The same listener object is handed to scan, connect, disconnect and clear, so every SDK
     * callback for this controller arrives here.
     */
    private var eldListener: ELDListener = object : ELDListener {
        override fun onStateChanged(state: Int) {
            val methodName: String = Thread.currentThread().stackTrace[2].methodName
            Log.i(
                Common.LOG_TAG, Constants.LOG_ENTER + " " + this@TangerineController.className + " - "
                        + methodName
            )
            // SDK state codes
            when (state) {
               // Clearing streaming here undoes the true set by onDataReceived, so the controller
               // stops treating data as live after a disconnect.
               ELDConstants.STATE_DISCONNECTED -> {
                    obdController.streaming = false
                    obdController.updateUIText("BLE Disconnected by SDK")
                    obdController.updateStatus("disconnected")
                }
                ELDConstants.STATE_CONNECTING -> obdController.updateUIText("BLE Connecting")
                ELDConstants.STATE_CONNECTED -> {
                    obdController.updateUIText("BLE Connected")
                    obdController.updateStatus("connected")
                }
                ELDConstants.DEVICE_CLEAR_SUCCESS -> obdController.updateUIText("DEVICE_CLEAR_SUCCESS")
                // While setup is running, a not-found report changes neither the text nor the
                // status.
                ELDConstants.STATE_DEVICE_NOT_FOUND -> {
                    if( !EldSetupActivity.setupRunning ) {
                        obdController.updateUIText("BLE Not found")
                        obdController.updateStatus("notInRange")
                    }
                }
                else -> {}
            }
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        }

        //如果正在初始化就发现，等待10s后再更新状态
        override fun onDeviceFound(bluetoothDeviceName: String?) {
            val methodName: String = Thread.currentThread().stackTrace[2].methodName
            Log.i(
                Common.LOG_TAG, Constants.LOG_ENTER + " " + this@TangerineController.className + " - "
                        + methodName
            )
                if (!EldSetupActivity.setupRunning) {
                    // This is a match only when both the found name and the configured
                    // eldConnection ssid are non-null and equal.
                    val isEldMatched = (bluetoothDeviceName != null && bluetoothDeviceName == obdController.eldConnection?.ssid)
                    // With setup enabled, only the configured device is saved and reported.
                    // Otherwise every found name is saved with ELDSdk.saveDevice and reported as
                    // found.
                    if (Configurations.USE_ELD_SETUP) {
                        if (isEldMatched) {
                            obdController.updateUIText("ELD found: $bluetoothDeviceName")
                            ELDSdk.saveDevice(bluetoothDeviceName)
                            obdController.updateStatus("found", bluetoothDeviceName)
                        }
                    } else {
                        //默认保存找到的设备
                        obdController.updateUIText("ELD found: $bluetoothDeviceName")
                        ELDSdk.saveDevice(bluetoothDeviceName)
                        obdController.updateStatus("found", bluetoothDeviceName)
                    }

                } else {
                    // Only the first name of a scan schedules a report, 10 s later, and it passes
                    // the live list. For example, names A at 0 s and B at 4 s give one "found"
                    // status at 10 s carrying [A, B].
                    if (deviceInRange.size == 0) {
                        appController.handler.postDelayed(
                            {
                                obdController.updateStatus(
                                    "found",
                                    deviceInRange
                                )
                            },
                            (10 * 1000).toLong()
                        )
                    }
                    // A null name becomes an empty string, and a repeated name is not added again.
                    if (!deviceInRange.contains(bluetoothDeviceName ?: "")) {
                        deviceInRange.add(bluetoothDeviceName ?: "")
                    }
                    obdController.updateUIText("ELDs found: $deviceInRange")
                }

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        }

        override fun onDataReceived(data: String?) {
            val methodName: String = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
            // The raw payload is shown and streaming is set even when the payload later fails to
            // parse.
            obdController.updateUIText(data?:"-")
            obdController.streaming = true

            try{
                // A null payload parses as an empty object, which has no isOngoingData key, so it
                // goes to the cache branch.
                val json = JSONObject(data?:"{}")

                // Both conditions are needed: the key must exist and its value must be true;
                // otherwise the message goes to the cache.
                if (json.has("isOngoingData") && json.getBoolean("isOngoingData")){
                    val bean = obdController.streamBean

                    // Numeric fields are parsed as doubles and then truncated, so "12.7" becomes
                    // 12. A missing or non-numeric value leaves -1, -1L or -1.0; utcDateTime
                    // instead defaults to 0.
                    bean.engineStatus = getValueByKey(json, "engineStatus")?.toDoubleOrNull()?.toInt()?:-1
                    bean.vin = getValueByKey(json,"vin")
                    bean.rpm = getValueByKey(json,"vehicleRPM")?.toDoubleOrNull()?.toInt()?:-1
                    bean.speed = getValueByKey(json,"vehicleSpeed")?.toDoubleOrNull()?.toInt()?:-1
                    bean.odometer = getValueByKey(json,"vehicleMiles")?.toDoubleOrNull()?.toLong()?:-1L
                    bean.engineHours = getValueByKey(json,"vehicleHours")?.toDoubleOrNull()?:-1.0
                    bean.utcDateTime = getValueByKey(json,"trackTimeUTC")?.toDoubleOrNull()?.toLong()?:0L

                    // utcDateTime is read as epoch milliseconds, but the Calendar uses the zone
                    // from Calculation.getTimeZone. utcDate and utcTime therefore show that zone's
                    // wall-clock fields, which can differ from UTC.
                    val tz = Calculation.getTimeZone(appController)
                    val cal = Calendar.getInstance(tz)
                    cal.timeInMillis = bean.utcDateTime
                    // Calendar.MONTH counts from zero, hence the +1: January is 0 and is written
                    // as month 1.
                    bean.utcDate = "" + cal[Calendar.YEAR] + Format.twoDigitWholeNumber.format(cal[Calendar.MONTH] + 1) + Format.twoDigitWholeNumber.format(cal[Calendar.DAY_OF_MONTH])
                    bean.utcTime = Format.twoDigitWholeNumber.format(cal[Calendar.HOUR_OF_DAY]) + Format.twoDigitWholeNumber.format(cal[Calendar.MINUTE]) + Format.twoDigitWholeNumber.format(cal[Calendar.SECOND])

                    // Latitude and longitude are kept as the string getValueByKey returns, without
                    // numeric parsing, and may be null.
                    bean.latitude = getValueByKey(json, "latitude")
                    bean.longitude = getValueByKey(json, "longitude")
                    bean.gpsHeading = getValueByKey(json,"courseDegree")?.toDoubleOrNull()?.toInt()?:-1
                    bean.gpsAltitude = getValueByKey(json,"altitude")?.toDoubleOrNull()?:-1.0
                    bean.sequence = getValueByKey(json,"sequenceNum")?.toDoubleOrNull()?.toLong()?:-1L
                    // A missing app_version leaves the firmware as an empty string rather than
                    // null.
                    bean.firmware = getValueByKey(json, "app_version")?:""
                    // The VIN is trimmed before it is handed over; a null VIN is passed on as
                    // null.
                    appController.setVin(bean.vin?.trim())
                } else {
                    // Non-ongoing messages are saved against the sequence from the last ongoing
                    // message, or the bean's starting value if none has arrived yet.
                    cacheHandler.saveCacheRecord(obdController.streamBean.sequence, json, obdController )
                }
            }catch (e:Exception){
                obdController.updateUIText("Malformed Data: ->$data<-")
            }

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        }

        override fun onAccessError(errorCode: Int) {
            val methodName: String = Thread.currentThread().stackTrace[2].methodName
            Log.i(
                Common.LOG_TAG, Constants.LOG_ENTER + " " + this@TangerineController.className + " - "
                        + methodName
            )
            // The raw code is shown with a fixed legend first; a recognised code then gets its
            // constant's name as a second UI update.
            obdController.updateUIText(
                "BLE On Access Error: error received: " + errorCode + " |\nERROR_BT_NOT_AVAILABLE: 203 |\nERROR_BT_NOT_ENABLED: 204 |\nERROR_LOCATION_NOT_ENABLED: 201 |\nERROR_PERMISSION_DENIED_TO_CONNECT: 205 |\nERROR_ACTIVITY_RECOGNITION_PERMISSION_NOT_GRATED: 206 |\nERROR_LOCATION_PERMISSION_NOT_GRATED: 202 |\nERROR_LOCATION_PERMISSION_IN_BACK_NOT_GRATED: 207 |\n"
            )
            when (errorCode) {
                ELDConstants.ERROR_LOCATION_NOT_ENABLED -> obdController.updateUIText("ERROR_LOCATION_NOT_ENABLED")
                ELDConstants.ERROR_LOCATION_PERMISSION_NOT_GRATED -> obdController.updateUIText("ERROR_LOCATION_PERMISSION_NOT_GRATED")
                ELDConstants.ERROR_BT_NOT_AVAILABLE -> obdController.updateUIText("ERROR_BT_NOT_AVAILABLE")
                ELDConstants.ERROR_BT_NOT_ENABLED -> obdController.updateUIText("ERROR_BT_NOT_ENABLED")
                ELDConstants.ERROR_PERMISSION_DENIED_TO_CONNECT -> obdController.updateUIText("ERROR_PERMISSION_DENIED_TO_CONNECT")
                ELDConstants.ERROR_ACTIVITY_RECOGNITION_PERMISSION_NOT_GRATED -> {
                    obdController.updateUIText("ERROR_ACTIVITY_RECOGNITION_PERMISSION_NOT_GRATED")
                    // The activity-recognition error is the only case that also asks the user for
                    // a permission; every other code is only displayed.
                    requestActivityRecognitionPermissions()
                }
                ELDConstants.ERROR_LOCATION_PERMISSION_IN_BACK_NOT_GRATED -> obdController.updateUIText("ERROR_LOCATION_PERMISSION_IN_BACK_NOT_GRATED")
                else -> {}
            }
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        }
    }
}
