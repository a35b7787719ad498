/*
 * Manages the app's link to an in-vehicle ELD device. It chooses a device type, lazily creates the
 * matching per-type controller, starts a scan, and then reacts to status strings sent to
 * updateStatus as the device is found, connected and disconnected. Controllers and the scanner
 * report back through updateStatus, updateStream, addCachedData and the setters, so streamBean
 * always holds the latest reading, which the getters expose with fallback values. The usual order
 * is onStart, then a permission check, then initializeScan (whose initializeVariables picks
 * currentOBD and a fresh splashAdapter), then "found", "connect" and "connected". The connected,
 * connecting and streaming flags and the splash log are shared by all of these paths.
 */
package com.zenvirio.trucktax.eld.obd

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.util.Log.i
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.iosix.eldblelib.EldManager
import com.iosix.eldblelib.EldScanObject
import com.pt.sdk.Tracker
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.AboutActivity
import com.zenvirio.trucktax.eld.activity.DashboardActivity
import com.zenvirio.trucktax.eld.activity.DebugReportActivity
import com.zenvirio.trucktax.eld.activity.EldSetupActivity
import com.zenvirio.trucktax.eld.bean.enums.EventType
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.Format
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect
import com.zenvirio.trucktax.eld.common.dialog.AppControllerDialog
import com.zenvirio.trucktax.eld.db.eld.form.EldConnection
import com.zenvirio.trucktax.eld.db.eld.handler.EldSetupHandler
import com.zenvirio.trucktax.eld.obd.ble.BLEConnection
import com.zenvirio.trucktax.eld.obd.cacheData.CacheAnalyser
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes
import java.sql.Timestamp
import kotlin.ReplaceWith
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Most members cast appController.currentActivity to AppCompatActivity, Activity or Context, so
 * they need a current activity of that kind whenever they run.
 */
@SuppressLint("SetTextI18n")
open class OBDController(val appController: AppController) {
    // Cache
    private var cacheData: ArrayList<String>? = null

    // Raw Stream
    var rawStream: ArrayList<String>? = null
        /**
         * Only addRawStream assigns this list. It stays null while any screen other than
         * DebugReportActivity is current.
         */
        private set

    /**
     * initializeScan creates each per-type controller the first time its type is selected, and the
     * controller is kept afterwards. Each switch over currentOBD then reaches only the matching
     * one through a null-safe call.
     */
    var genXController: GenXController? = null
        private set
    var ioSiXController: IOSiXController? = null
    /**
     * This controller is private, so it is reached only through this class's own dispatch
     * switches.
     */
    private var sunTechController: SunTechController? = null
    var pacificTrackController: PacificTrackController? = null
        private set
    var tangerineController: TangerineController? = null
        private set

    // Buffer
    private var bufferSeq: String? = null

    // Splash Screen
    var splashText: TextView? = null
        get() {
            // The getter looks up splash_text only on DashboardActivity or EldSetupActivity. On
            // any other screen, or when the layout has no such view, it returns a detached
            // TextView. Values assigned in updateUIText go into a backing field that this getter
            // never reads, so every read repeats the lookup.
            val view: TextView? = if ((appController.currentActivity is DashboardActivity) || (appController.currentActivity is EldSetupActivity))
                (appController.currentActivity as AppCompatActivity).findViewById(R.id.splash_text)
            else
                null

            // The fallback view belongs to no layout, so text written to it never appears on
            // screen. It only spares callers a null check.
            return view ?: TextView(appController.currentActivity as Context)
        }

    // ELD Setup Handler
    var eldConnection: EldConnection? = null
        get() {
            // While EldSetupActivity.setupRunning is true the getter returns null, whatever is
            // stored. Otherwise, when nothing is stored, it builds a new EldConnection on each
            // read without keeping it.
            return when (true) {
                EldSetupActivity.setupRunning -> null
                else -> field ?: EldConnection(appController)
            }
        }

    /**
     * This name is used in the enter and exit log lines written by most methods.
     */
    private val className: String = javaClass.simpleName

    /**
     * The "connect" branch of updateStatus fills this in. It is saved as the "ssid" preference
     * once "connected" arrives.
     */
    var connectingSSID = ""
    /**
     * updateStream and simulateStream overwrite this snapshot field by field, and the getters
     * below read from it.
     */
    var streamBean = StreamData()
    /**
     * initializeVariables sets this. When it stays null, initializeScan creates no controller and
     * starts no scan.
     */
    var currentOBD: ELDTypes? = null
    /**
     * This list is filled only on "found" while setup runs. What it holds depends on the type:
     * EldScanObject for IOSIX, Tracker for PACIFICTRACK, or any object for TANGERINE.
     */
    var deviceList = ArrayList<Any?>()

    /**
     * onConnected sets this to true and onDisconnected sets it to false.
     */
    var connected = false
    var connecting = false
    /**
     * This class only clears this flag. setVin, disconnectELD and getSpeed act only while it is
     * true.
     */
    var streaming = false
    private var mStatus: String? = ""

    /**
     * Every assignment is logged. A splash line is added only when the value actually changes, so
     * calling updateStatus("connect") twice in a row gives one splash entry.
     */
    private set(newStatus) {
        Log.d(Common.LOG_TAG, "Stream status $mStatus set to $newStatus")
        mStatus?.let {
            if (it != newStatus) {
                Log.d(Common.LOG_TAG, "Stream status changed from $mStatus to $newStatus")

                splashAdapter?.add(Timestamp(System.currentTimeMillis()).toString() + ": BLE Status updated to '" + newStatus + "'")
            }

            // The store sits inside the null check. The field starts as "" and updateStatus always
            // passes a String, so in practice it is never null.
            field = newStatus
        }
    }

    fun getStatus(): String {
        return mStatus ?: ""
    }

    var forceCancel = false
    private var bleConnection: BLEConnection? = null

    /**
     * The read is the stored flag ANDed with connected. Setting it to true while disconnected
     * reads false until a connection exists, and onDisconnected clears it.
     */
    var doInBackground: Boolean = false
        get() = field && connected

    /**
     * This counter, together with the test fields, drives the idle and driving cycle in
     * simulateStream. The miles and hours fields start from fixed odometer and engine-hour values.
     */
    private var streamCount: Long = 0
    private var testSpeedIncrease = false
    private var testSpeed = 0
    private var testMiles = 2200.0
    private var testHours = 1100.0
    private var testTripMiles = 0.0
    private var testTripHours = 0.0

    /**
     * getSpeed writes where the last speed came from: "ELD", "GPS", "Mobile", or "-" when no speed
     * was available.
     */
    var speedType = ""
    var enBTRequested = false
    var disconnectRequested = false

    /**
     * initializeVariables replaces this log adapter on each scan. Every add is null-safe, so lines
     * logged before the first scan are dropped.
     */
    var splashAdapter: ArrayAdapter<String>?= null

    /**
     * The saved setup details are loaded once at construction. They are stored in the backing
     * field, but the getter still hides them while setup runs.
     */
    init {
        eldConnection = EldConnection(appController, EldSetupHandler(appController).getSetupDetails())
    }



    /**
     * The buffer is read once: the value is returned and cleared. For example, after
     * setBufferSeq(" AB ") the first call returns "AB" and the next returns null.
     */
    open fun getBufferSeq(): String? {
        val bufTemp = bufferSeq
        bufferSeq = null
        return bufTemp
    }

    /**
     * Surrounding whitespace is trimmed. Passing null clears any pending buffer.
     */
    open fun setBufferSeq(value: String?) {
        this.bufferSeq = value?.trim()
        if (Configurations.SHOW_LOGCAT_BUFFER_DATA) {
            Log.d(Common.LOG_TAG, "Buffer set|$bufferSeq|")
        }
    }

    /**
     * The setup details are reloaded and the SSID is saved to preferences. The return value goes
     * through the getter, so it is null while setup runs even though the field was just replaced.
     */
    fun refreshEldConnection(): EldConnection? {
        // Index 0 of the stack trace is getStackTrace and index 1 is this method, so index 2 names
        // the caller. The logs in every method using this pattern therefore show the calling
        // method's name.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        this.eldConnection = EldConnection(appController, EldSetupHandler(appController).getSetupDetails())
        appController.prefManager.update("ssid", eldConnection?.ssid)

        i(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return eldConnection
    }

    /**
     * When permission is missing, only the request is made and no scan starts. Scanning waits for
     * a later call once permission has been granted.
     */
    fun onStart() {
        updateUIText("Connection on Start")
        if (!hasBlePermissions()) {
            updateUIText("No permission")
            requestBlePermissions()
        } else {
            updateUIText("BLE permissions granted")
            updateUIText("Initializing scan for eld")
            updateStatus("scanStarted")

            initializeScan()
        }

        var btnFlash: Button
        // The flash button is enabled only when a firmware update has been flagged as available.
        // findViewById may return null on layouts without it.
        if (Configurations.flashAvailable) {
            btnFlash = (appController.currentActivity as AppCompatActivity).findViewById(R.id.btnFlash)
            if (btnFlash != null) {
                btnFlash.isEnabled = true
            }
        }
    }

    /**
     * The configured fleet VIN, with a "-" in front, is returned only when streaming and the
     * active controller reports success. GENX, and any other type, always gets "".
     */
    fun setVin(): String? {
        val vin = "-" + (eldConnection?.fleetId)?.vin
        if (streaming) {
            var flag = false
            when (currentOBD) {
                ELDTypes.IOSIX -> {
                    flag = ioSiXController?.let { it.setVin(vin) } == true
                }
                ELDTypes.SUNTECH -> {
                    flag = sunTechController?.let { it.setVin(vin) } == true
                }
                ELDTypes.GENX -> {
                }
                ELDTypes.PACIFICTRACK -> {
                    flag = pacificTrackController?.let { it.setVin(vin) } == true
                }
                ELDTypes.TANGERINE -> {
                    flag = tangerineController?.let { it.setVin(vin) } == true
                }
                else -> {
                }
            }

            return if (flag) vin else ""
        }
        return ""
    }

    /**
     * Either fine or coarse location permission is enough to count as granted.
     */
    private fun hasBlePermissions(): Boolean {
        return when (true) {
            (ContextCompat.checkSelfPermission(appController.currentActivity as Context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) -> true
            (ContextCompat.checkSelfPermission(appController.currentActivity as Context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) -> true
            else -> false
        }
    }

    private fun requestBlePermissions() {
        splashAdapter?.add(Timestamp(System.currentTimeMillis()).toString() + ": BLE Requesting permission")
        updateStatus("requestPermission")

        // The result comes back to the activity with request code 2. This class does not handle
        // it.
        ActivityCompat.requestPermissions(appController.currentActivity as Activity, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ), 2)
    }

    /**
     * The work is posted to the UI thread. Each message becomes a timestamped line in
     * splashAdapter and the raw stream, and also the splash label unless ssidStatus is 3.
     */
    fun updateUIText(string: String) {
        splashText = (appController.currentActivity as AppCompatActivity).findViewById<TextView>(R.id.splash_text)
                ?: TextView(appController.currentActivity as Context)
        (appController.currentActivity as AppCompatActivity).runOnUiThread(Runnable {
            val text = Timestamp(System.currentTimeMillis()).toString() + ": BLE " + string

            splashAdapter?.add(text)

            // Status 3 is the value set when a connection is made, so while it holds, the splash
            // label keeps its last text instead of showing every message.
            if (appController.ssidStatus != 3) {
                splashText?.visibility = View.VISIBLE
                splashText?.text = string
            }
            addRawStream(text)
            if (Configurations.SHOW_LOGCAT_ELD_CONNECTION) {
                Log.d(Common.LOG_TAG, text)
            }
        })
    }

    /**
     * onActivityClose runs first, then the refresh. Only the GENX and PACIFICTRACK controllers act
     * on either step.
     */
    fun onActivityRefresh(activity: AppCompatActivity) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        onActivityClose()
        // Before any scan has chosen a type, the first configured entry, ELD_TYPES[0][0], stands
        // in so the right controller can still be reached.
        val current = if (currentOBD != null) currentOBD else Configurations.ELD_TYPES[0][0] as ELDTypes

        when (current) {
            ELDTypes.IOSIX -> {
            }
            ELDTypes.SUNTECH -> {
            }
            ELDTypes.GENX -> genXController?.onActivityRefresh(activity)
            ELDTypes.PACIFICTRACK -> pacificTrackController?.onActivityRefresh(activity)
            ELDTypes.TANGERINE -> {
            }
            else -> {
            }
        }
        i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun onActivityClose() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        val current = if (currentOBD != null) currentOBD else Configurations.ELD_TYPES[0][0] as ELDTypes
        when (current) {
            ELDTypes.IOSIX -> {
            }
            ELDTypes.SUNTECH -> {
            }
            ELDTypes.GENX -> genXController?.onActivityClose()
            ELDTypes.PACIFICTRACK -> pacificTrackController?.onActivityClose()
            ELDTypes.TANGERINE -> {
            }
            else -> {
            }
        }
        i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
    }

    /**
     * initializeVariables must run first, because it decides currentOBD and creates the splash
     * adapter that the messages below go to.
     */
    fun initializeScan() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        initializeVariables()

        updateUIText("ELD Type Selected: $currentOBD")
        when (currentOBD) {
            ELDTypes.IOSIX -> {
                if (ioSiXController == null) {
                    ioSiXController = IOSiXController(appController, this)
                }
                // Each type sets its own SSID prefix and suffix. In the "notInRange" branch, an
                // empty prefix (as for SUNTECH and TANGERINE) suppresses the not-in-range message.
                Configurations.ssidPrefix = "IOSiX ELD"
                Configurations.ssidSuffix = ""
            }
            ELDTypes.SUNTECH -> {
                if (sunTechController == null) {
                    sunTechController = SunTechController(appController, this)
                }
                Configurations.ssidPrefix = ""
                Configurations.ssidSuffix = ""
            }
            ELDTypes.GENX -> {
                if (genXController == null) {
                    genXController = GenXController(appController, this)
                }
                Configurations.ssidPrefix = "GENX_"
                Configurations.ssidSuffix = "LE"
            }
            ELDTypes.PACIFICTRACK -> {
                if (pacificTrackController == null) {
                    pacificTrackController = PacificTrackController(appController, this)
                }
                Configurations.ssidPrefix = "PT"
                Configurations.ssidSuffix = ""
            }
            ELDTypes.TANGERINE -> {
                Configurations.ssidPrefix = ""
                Configurations.ssidSuffix = ""
                if (tangerineController == null) {
                    tangerineController = TangerineController(appController, this)
                }
            }
            else -> {
            }
        }

        // SUNTECH runs its own scan. Every other non-null type shares a single BLEConnection,
        // created once and reused.
        when (currentOBD) {
            ELDTypes.SUNTECH -> sunTechController?.scanForELD()
            null -> {
            }
            else -> {
                if (bleConnection == null) {
                    bleConnection = BLEConnection(appController, this)
                }
                bleConnection?.initializeBLEScan()
            }
        }

        i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * The type is chosen in this order: the setup screen's selection while setup runs, then the
     * saved device type, then the first configured type, then the "preferredEld" preference.
     * ELDTypes.valueOf throws on any name that is not a constant.
     */
    private fun initializeVariables() {
        when (true) {
            (appController.currentActivity is EldSetupActivity
                    && EldSetupActivity.setupRunning) -> currentOBD = (appController.currentActivity as EldSetupActivity).deviceType.eldType
            (Configurations.USE_ELD_SETUP && eldConnection?.deviceType?.isNotEmpty() == true) -> {
                currentOBD = ELDTypes.valueOf("${eldConnection!!.deviceType}")
                // Result is not kept; the call only validates the configured type again
                ELDTypes.valueOf(if (eldConnection?.deviceType?.isNotEmpty() == true) eldConnection!!.deviceType!! else Configurations.ELD_TYPES[0][0].toString())
            }
            Configurations.USE_ELD_SETUP -> currentOBD = ELDTypes.valueOf("${Configurations.ELD_TYPES[0][0]}")
            else -> currentOBD = ELDTypes.valueOf("${appController.prefManager.get("preferredEld", Configurations.DEFAULT_BLE.toString())}")
        }

        // A fresh empty adapter is made on each scan, so log lines from an earlier scan are not
        // carried over.
        splashAdapter = ArrayAdapter((appController.currentActivity as AppCompatActivity), R.layout.spinner_log_text, ArrayList())
    }



    private fun destroyScanObjects() {
        splashAdapter?.clear()
        splashAdapter = null

        bleConnection = null
    }



    /**
     * A running scan is stopped first. A device disconnect is requested only while streaming, and
     * TANGERINE uses disconnect rather than disconnectELD.
     */
    fun disconnectELD() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        if (bleConnection != null && bleConnection!!.mScanning) {
            bleConnection!!.stopScan(false)
        }

        if (streaming) {
            when (currentOBD) {
                ELDTypes.IOSIX -> ioSiXController?.disconnectELD()
                ELDTypes.SUNTECH -> sunTechController?.disconnectELD()
                ELDTypes.GENX -> genXController?.disconnectELD()
                ELDTypes.PACIFICTRACK -> pacificTrackController?.disconnectELD()
                ELDTypes.TANGERINE -> tangerineController?.disconnect()
                else -> {
                }
            }
        }
        i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Both flash flags are cleared. The flash button on DebugReportActivity is disabled and the
     * update icon on AboutActivity is hidden.
     */
    fun firmwareUpToDate() {
        Configurations.flashBle = false
        Configurations.flashAvailable = false
        updateUIText("Firmware Up To Date.")
        (appController.currentActivity as AppCompatActivity).runOnUiThread(Runnable {
            if (appController.currentActivity is DebugReportActivity) {
                val btnDebug = (appController.currentActivity as AppCompatActivity).findViewById<Button>(R.id.btnFlash)
                if (btnDebug != null) btnDebug.isEnabled = false
            } else if (appController.currentActivity is AboutActivity) {
                val ivUpdate = (appController.currentActivity as AppCompatActivity).findViewById<ImageView>(R.id.update_firmware_img)
                ivUpdate?.visibility = View.GONE
            }
        })
    }

    /**
     * The update button or icon is shown. The prompt dialog appears only when the version is
     * positive, newer than the skipped version, and the screen is not AboutActivity. For example,
     * with 120 skipped, 121 prompts and 120 logs a skip. With the default of 0, a skip is always
     * logged.
     */
    fun firmwareUpdateAvailable(firmwareVersion: Long? = 0) {
        Configurations.flashBle = false
        Configurations.flashAvailable = true
        updateUIText("Firmware Update available")
        (appController.currentActivity as AppCompatActivity).runOnUiThread(Runnable {
            if (appController.currentActivity is DebugReportActivity) {
                val btnDebug = (appController.currentActivity as AppCompatActivity).findViewById<Button>(R.id.btnFlash)
                if (btnDebug != null) btnDebug.isEnabled = true
            } else if (appController.currentActivity is AboutActivity) {
                val ivUpdate = (appController.currentActivity as AppCompatActivity).findViewById<ImageView>(R.id.update_firmware_img)
                ivUpdate?.visibility = View.VISIBLE
            }
            if ((firmwareVersion ?: 0L) > 0L && appController.prefManager.get("skipFirmwareVersion", 0L) < (firmwareVersion ?: 0L)) {
                if (appController.currentActivity !is AboutActivity) {
                    val dialog = AppControllerDialog(appController)
                    dialog.showDialog((appController.currentActivity as AppCompatActivity), dialog.createFirmwareUpdateDialog(firmwareVersion))
                }
            } else updateUIText("Firmware update skipped for $firmwareVersion")
        })
    }

    /**
     * Only PACIFICTRACK and IOSIX can check for firmware; other types do nothing.
     */
    fun checkFirmwareUpdate() {
        updateUIText("Requesting Firmware Update check.")
        when (currentOBD) {
            ELDTypes.PACIFICTRACK -> pacificTrackController?.checkFirmwareUpdate()
            ELDTypes.IOSIX -> ioSiXController?.checkFirmwareUpdate()
            else -> {
            }
        }
    }

    fun updateFirmware() {
        updateUIText("Requesting Firmware Update.")
        // The skipped version is removed first, so a later update-available report will prompt
        // again.
        appController.prefManager.remove("skipFirmwareVersion")

        when (currentOBD) {
            ELDTypes.PACIFICTRACK -> pacificTrackController?.updateFirmware()
            ELDTypes.IOSIX -> ioSiXController?.updateFirmware()
            ELDTypes.SUNTECH -> sunTechController?.updateFirmware()
            else -> {
            }
        }
    }

    val engineStat: String
        get() = streamBean.engineStatus.toString()

    fun setStreamVin(vin: String?) {
        streamBean.vin = vin ?: ""
    }

    /**
     * Outside setup, a streamed VIN shorter than 17 characters is replaced by the configured fleet
     * VIN with "-" in front. During setup, the streamed value is returned as it is, even when
     * empty.
     */
    val vin: String
        get() {
            var vin = streamBean.vin ?: ""
            if (!EldSetupActivity.setupRunning) {
                if (vin.isEmpty() || vin.length < 17) vin = "-" + eldConnection?.fleetId?.vin
            }
            return vin
        }

    val rpm: Int
        get() = streamBean.rpm

    private fun setRpm(rpm: String) {
        // Text that is not an integer is stored as -1.
        streamBean.rpm = if (Calculation.isInteger(rpm)) rpm.toInt() else -1
    }

    /**
     * The order is ELD speed, then GPS speed, then phone speed. GPS is chosen when its value is
     * valid or the engine status is 0, so with the engine off and no GPS fix the result is -1
     * labelled "GPS". For example, speed -1 with gpsSpeed 45 gives 45 and "GPS". When not
     * streaming, the result is -1 and "-".
     */
    fun getSpeed(): Float {
        var speed = -1.0f
        speedType = "-"
        if (streaming) {
            when (streamBean.speed == -1) {
                true -> {
                    when (true) {
                        (streamBean.gpsSpeed != -1 || streamBean.engineStatus == 0) -> {
                            speed = streamBean.gpsSpeed.toFloat()
                            speedType = "GPS"
                        }
                        else -> {
                            if (FusedLatLongConnect.hasSpeed) {
                                speed = FusedLatLongConnect.speed
                                speedType = "Mobile"
                            }
                        }
                    }
                }
                else -> {
                    speed = streamBean.speed.toFloat()
                    speedType = "ELD"
                }
            }
        }
        return speed
    }

    private fun setSpeed(speed: Int) {
        streamBean.speed = speed
    }

    val engineMiles: String
        get() = correctDistanceValue(streamBean.odometer.toString())

    // Returns the value unchanged when it parses as a number; otherwise rebuilds it from its digits
    private fun correctDistanceValue(stream: String): String {
        var value: String
        var sb = StringBuilder(stream)

        var startFlag = false
        var start = 0
        var end = stream.length - 1
        var ch: Char

        // start moves past leading characters at or below a space, then end moves back past
        // trailing ones. For "  7 " this gives start 2 and end 2, so value is "7".
        while (start <= end) {
            ch = if (!startFlag) stream[start] else stream[end]
            if (!startFlag) {
                when (ch > ' ') {
                    true -> startFlag = true
                    false -> start++
                }
            } else {
                if (ch > ' ') break
                end--
            }
        }

        // The trimmed value is used only to test for emptiness. Empty or all-blank input skips
        // parsing and returns the text unchanged.
        value = stream.subSequence(start, end + 1).toString()
        if (value.isNotEmpty()) {
            try {
                // The untrimmed text is what gets parsed. Callers pass the toString of a Long or
                // Double, which always parses, so for them the text comes back as it was.
                val n = stream.toDouble()
                Log.d(Common.LOG_TAG, "val: $n")
            } catch (e: Exception) {
                sb = StringBuilder()
                var separatorFound = false
                for (c in stream) {
                    if (c in '1'..':') {
                        if (!separatorFound) {
                            sb.append(c)
                            continue
                        }
                        sb.append("0")
                        break
                    }
                    sb.append(".")
                    separatorFound = true
                }
            }
        }
        return sb.toString()
    }

    private fun setEngineMiles(miles: String) {
        // toLongOrNull accepts only whole numbers, so text such as "12.5", like an empty string,
        // stores 0.
        streamBean.odometer = if (miles.isNotEmpty()) miles.toLongOrNull() ?: 0 else 0
    }

    val tripDistance: String
        get() = correctDistanceValue(streamBean.tripDistance.toString())

    private fun setTripDistance(accumulatedEngineMiles: String) {
        // Text that is not a number is stored as -1.0.
        streamBean.tripDistance = if (Calculation.isDouble(accumulatedEngineMiles)) accumulatedEngineMiles.toDouble() else -1.0
    }

    /**
     * Read from the stored streamBean.engineHours, truncated to a whole number. Zero and
     * negative values pass through unchanged.
     */
    val engineHours: Long
        get() = try {
            streamBean.engineHours.toLong()
        } catch (e: Exception) {
            -1
        }

    private fun setEngineHours(engineHours: String) {
        streamBean.odometer = if (engineHours.isNotEmpty()) engineHours.toLongOrNull() ?: -1 else -1
    }

    val tripTime: Double
        get() = streamBean.tripTime

    private fun setTripTime(accumulatedEngineHours: String) {
        // Text that is not a number is stored as -1.0.
        streamBean.tripTime = if (Calculation.isDouble(accumulatedEngineHours)) accumulatedEngineHours.toDouble() else -1.0
    }

    val voltage: String?
        get() = streamBean.volt ?: ""

    fun getDate(): String? {
        return streamBean.utcDate ?: ""
    }

    fun setDate(date: String) {
        streamBean.utcDate = date
    }

    fun getTime(): String? {
        return streamBean.utcTime ?: ""
    }

    fun setTime(time: String) {
        streamBean.utcTime = time
    }

    /**
     * "-" means no latitude. isLocationAvailable relies on this, so an empty string from
     * updateStream still counts as available.
     */
    fun getLat(): String {
        return streamBean.latitude ?: "-"
    }

    fun setLat(latitude: String) {
        streamBean.latitude = latitude
    }

    fun getLon(): String {
        return streamBean.longitude ?: "-"
    }

    fun setLon(longitude: String) {
        streamBean.longitude = longitude
    }

    val isLocationAvailable: Boolean
        get() = getLat() != "-" && getLon() != "-"

    fun getGpsSpeed(): Int {
        return streamBean.gpsSpeed
    }

    val heading: Int
        get() = streamBean.gpsHeading

    /**
     * This is an alias that returns the same gpsHeading as heading.
     */
    @get:Deprecated("", ReplaceWith("getHeading()"))
    val degree: Int
        get() = streamBean.gpsHeading

    fun setHeading(degrees: String) {
        // Text that is not an integer is stored as -1.
        streamBean.gpsHeading = if (Calculation.isInteger(degrees)) degrees.toInt() else -1
    }

    val stat: Int
        get() = streamBean.gpsStat

    /**
     * This is an alias that returns the same gpsStat as stat.
     */
    @get:Deprecated("", ReplaceWith("getStat()"))
    val numStat: Int
        get() = streamBean.gpsStat

    val altitude: Double
        get() = streamBean.gpsAltitude

    val dop: Double
        get() = streamBean.gpsDOP

    val seq: Long
        get() = streamBean.sequence

    val firmware: String?
        get() = streamBean.firmware ?: ""

    /**
     * This is an alias that returns the same value as firmware.
     */
    @get:Deprecated("", ReplaceWith("getFirmware()"))
    val version: String?
        get() = streamBean.firmware ?: ""

    fun setFirmware(firmware: String) {
        streamBean.firmware = firmware
    }

    /**
     * Both flags pass through to the IOSIX controller. Without one, reads give false and writes
     * are dropped.
     */
    var reqDebug: Boolean
        get() = ioSiXController?.reqDebug ?: false
        set(value) {
            ioSiXController?.reqDebug = value
        }
    var rstInfo: Boolean
        get() = ioSiXController?.reqRstInfo ?: false
        set(value) {
            ioSiXController?.reqRstInfo = value
        }

    /**
     * Only the GENX controller has a service to bind; for other types this only logs.
     */
    fun bindService() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        genXController?.bindService()
        i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    fun unbindService() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        genXController?.unbindService()
        i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Only ASCII letters and digits are kept, and the result must be 17 to 20 characters long or
     * it becomes "". For example, "ABC-12345678901234" gives "ABC12345678901234", while "ab 12"
     * gives "".
     */
    fun formatVin(value: String): String {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        var vin = ""
        for (c in value.toCharArray()) {
            if (c in '0'..'9' || c in 'A'..'Z' || c in 'a'..'z') {
                vin += c
            }
        }
        if (vin.length < 17 || vin.length > 20) {
            vin = ""
        }
        i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return vin
    }

    fun getIoSixController(): IOSiXController? {
        return ioSiXController
    }

    fun updateStatus(status: String) {
        updateStatus(status, null)
    }

    /**
     * Status strings drive the connection state machine. The status is stored before the switch,
     * so getStatus also reports strings with no branch, such as "scanStarted". Branches send codes
     * to updateSSIDStatus: connected or streamStarted 3, disconnected 9, downloading 10, flashing
     * 13, found during setup 4, notInRange 5, update 11, and updating 12.
     */
    fun updateStatus(status: String, data: Any? = null) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        mStatus = status
        when (status) {
            "connected" -> {
                // onConnected runs first, so the connected flag and the connect event are in place
                // before the status code changes.
                onConnected()

                Log.d(Common.LOG_TAG, ": BLE updating 3 when connected")
                updateUIText("Connected to " + connectingSSID)
                appController.prefManager.update("ssid", connectingSSID)
                appController.updateSSIDStatus(3, connectingSSID)
            }
            "connect" -> {
                connecting = true

                // With USE_ELD_SETUP on, the device id is taken from the scan object, then the
                // tracker address, then data's text, then the saved SSID. With it off, dev is null
                // and each branch below casts data to its type, which throws if data is null or of
                // another type.
                var dev: String? = if (Configurations.USE_ELD_SETUP) (data as? EldScanObject)?.deviceId ?: (data as? Tracker)?.mDevice?.address ?: data?.toString() ?: eldConnection?.ssid ?: "" else null

                when (currentOBD) {
                    ELDTypes.IOSIX -> {
                        dev = dev ?: (data as EldScanObject).deviceId
                        connectingSSID = dev
                        ioSiXController?.connectToELD(dev)
                    }
                    ELDTypes.GENX -> {
                        // GENX uses the Bluetooth device name rather than dev, and does nothing
                        // when its service is already bound. In that case connectingSSID keeps its
                        // previous value.
                        if (genXController?.isServiceBound() != true) {
                            dev = (data as BluetoothDevice?)?.name ?: "-"
                            connectingSSID = dev
                            genXController?.connectToBLE(data as BluetoothDevice)
                        }
                    }
                    ELDTypes.PACIFICTRACK -> {
                        dev = dev ?: (data as Tracker).mDevice.address
                        connectingSSID = dev
                        pacificTrackController?.connectToELD(dev)
                    }
                    ELDTypes.TANGERINE -> {
                        dev = dev ?: "$data"
                        connectingSSID = dev
                        tangerineController?.connect(dev)
                    }
                    else -> {
                    }
                }

                // The connect button on the debug screen is enabled again once a connect attempt
                // has been dispatched.
                if (appController.currentActivity is DebugReportActivity) {
                    (appController.currentActivity as AppCompatActivity).runOnUiThread {
                        val connectBtn = (appController.currentActivity as AppCompatActivity).findViewById<Button>(R.id.btnConnect)
                        connectBtn?.isEnabled = true
                    }
                }
            }
            "disconnected" -> {
                // onDisconnected sets code 2 under its own conditions, and this branch then
                // immediately sets 9 over it.
                onDisconnected()
                appController.updateSSIDStatus(9, "disconnected")
                if (currentOBD == ELDTypes.TANGERINE) {
                    tangerineController?.clear()
                }
                appController.applicationCounter.addDebugData(null)
            }
            "downloading" -> {
                appController.updateSSIDStatus(10)
            }
            "flashing" -> {
                appController.updateSSIDStatus(13)
            }
            "found" -> {
                // Finding a device stops scanning. During setup, the match is listed and reported
                // with code 4 using the first entry's id. Otherwise the same data goes straight to
                // "connect", which replaces mStatus with "connect".
                if (bleConnection?.mScanning == true) {
                    bleConnection?.stopScan(true)
                }

                if (EldSetupActivity.setupRunning) {
                    if (data is ArrayList<*>) {
                        this.deviceList.clear()
                        this.deviceList.addAll(data)
                    } else
                        this.deviceList.add(data)

                    var deviceId: String? = ""
                    when (currentOBD) {
                        ELDTypes.IOSIX -> {
                            deviceId = (this.deviceList[0] as EldScanObject?)?.deviceId
                        }
                        ELDTypes.PACIFICTRACK -> {
                            deviceId = (this.deviceList[0] as Tracker?)?.mDevice?.address
                        }
                        ELDTypes.TANGERINE -> {
                            deviceId = "${this.deviceList[0]}"
                        }
                        else -> {
                        }
                    }

                    appController.updateSSIDStatus(4, deviceId, false)
                } else {
                    updateStatus("connect", data)
                }
            }
            "notInRange" -> {
                // During setup, a Tangerine device that the controller already holds as in range
                // is handled as "found" instead of being reported as missing.
                if (EldSetupActivity.setupRunning && currentOBD == ELDTypes.TANGERINE && tangerineController?.deviceInRange != null) {
                    updateStatus("found", tangerineController?.deviceInRange)
                } else {
                    if (Configurations.ssidPrefix.isNotEmpty()) {
                        updateUIText("Configured ELD not in Range")
                    }

                    appController.updateSSIDStatus(5)
                    appController.applicationCounter.addDebugData(null)
                }
            }
            "streamStarted" -> {
                appController.updateSSIDStatus(3, connectingSSID)
                appController.applicationCounter.addDebugData(null)
            }
            "update" -> {
                appController.updateSSIDStatus(11)
            }
            "updating" -> {
                // 12 replaces only 11, so "updating" without a prior "update" leaves the code as
                // it is.
                if (appController.ssidStatus == 11) {
                    appController.updateSSIDStatus(12)
                }
            }
        }

        i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Entries are kept only while DebugReportActivity is current. The first call made on any other
     * screen discards the whole list.
     */
    fun addRawStream(value: String) {

        if (appController.currentActivity is DebugReportActivity) {
            if (this.rawStream == null) this.rawStream = ArrayList()
            this.rawStream!!.add(value)
        } else {
            this.rawStream = null
        }

        if (Configurations.SHOW_LOGCAT_STREAM) {
            Log.d(Common.LOG_TAG, "Stream Data: $value")
        }
    }

    fun addRawStream(value: ArrayList<String>) {
        if (appController.currentActivity  is DebugReportActivity) {
            if (this.rawStream == null) this.rawStream = ArrayList()
            this.rawStream!!.addAll(value)
        } else {
            this.rawStream = null
        }

        if (Configurations.SHOW_LOGCAT_STREAM) {
            Log.d(Common.LOG_TAG, "Stream Data: $value")
        }
    }

    fun clearRawStream() {
        rawStream?.clear()
    }

    /**
     * Only IOSIX starts a cache fetch. Whatever the call returns is just logged.
     */
    fun fetchUnidentifiedLogs() {
        val odId = when (currentOBD) {
            ELDTypes.IOSIX -> ioSiXController?.fetchCacheData()
            else -> ""
        }
        Log.d(Common.LOG_TAG, odId ?: "")
    }

    fun addBufferData(value: String) {
        // Outside DebugReportActivity, null is stored, which clears any buffer still waiting to be
        // read.
        val btrData = if (appController.currentActivity as? DebugReportActivity != null) value else null
        setBufferSeq(btrData)
        if (Configurations.SHOW_LOGCAT_BUFFER_DATA) {
            Log.d(Common.LOG_TAG, "Buffer Data: $value")
        }
    }

    fun addCachedData(value: String) {
        if (Configurations.SHOW_LOGCAT_CACHE_DATA) {
            Log.d(Common.LOG_TAG, "Cache Data: $value")
        }

        if (cacheData == null) {
            cacheData = ArrayList()
        }
        cacheData!!.add((value))
    }

    /**
     * The order is: echo each cached row to the log, mark debug data as pending, report
     * completion, then for IOSIX delete the device cache, and finally start analysis. The list
     * itself is cleared only by the next cacheDataFetchStarted.
     */
    fun cacheDataFetchComplete() {
        updateUIText("Cache Records:->")
        val arrayList = if (this.cacheData != null) cacheData else ArrayList()
        for (row: String in arrayList!!) {
            updateUIText(row)
        }
        updateUIText("<- Cache Records")

        appController.applicationCounter.addDebugData("pending")

        updateStatus("cacheRecordFetchComplete")

        if (currentOBD == ELDTypes.IOSIX) {
            ioSiXController?.deleteAllCache()
        }
        startCacheAnalysis()
    }

    fun startCacheAnalysis() {
        // GlobalScope runs the analysis off the caller's thread and is not tied to any activity's
        // lifetime.
        GlobalScope.launch {
            CacheAnalyser.analyse(appController)
        }
    }

    /**
     * The previous batch is cleared so the next fetch collects only new rows.
     */
    fun cacheDataFetchStarted() {
        updateStatus( "cacheRecordFetchStarted")
        cacheData?.clear()
    }

    /**
     * A manager is obtained from the library on every call, using appController as the Context,
     * and asked for its API version.
     */
    fun getIoSixAPIVersion(): String {
        val m_eldm = EldManager.GetEldManager((appController as Context), "YOUR_BLE_KEY")
        return m_eldm.GetApiVersion()
    }

    /**
     * Exactly 20 comma-separated fields are expected in a fixed order; fewer throws an index
     * error. Numeric fields are parsed as decimals and then truncated, so "55.7" at index 3 stores
     * speed 55, and bad numbers store -1. Text fields are stored exactly as given.
     */
    fun updateStream(streamData: String) {
        val dataList = streamData.split(",")
        streamBean.engineStatus = if (Calculation.isInteger(dataList[0])) dataList[0].toInt() else -1
        streamBean.vin = dataList[1]
        streamBean.rpm = dataList[2].toDoubleOrNull()?.toInt() ?: -1
        streamBean.speed = dataList[3].toDoubleOrNull()?.toInt() ?: -1
        streamBean.odometer = dataList[4].toDoubleOrNull()?.toLong() ?: -1L
        streamBean.tripDistance = dataList[5].toDoubleOrNull() ?: -1.0
        streamBean.engineHours = dataList[6].toDoubleOrNull() ?: -1.0
        streamBean.tripTime = dataList[7].toDoubleOrNull() ?: -1.0
        streamBean.volt = dataList[8]
        streamBean.utcDate = dataList[9]
        streamBean.utcTime = dataList[10]
        streamBean.latitude = dataList[11]
        streamBean.longitude = dataList[12]
        streamBean.gpsSpeed = dataList[13].toDoubleOrNull()?.toInt() ?: -1
        streamBean.gpsHeading = dataList[14].toDoubleOrNull()?.toInt() ?: -1
        streamBean.gpsStat = dataList[15].toDoubleOrNull()?.toInt() ?: -1
        streamBean.gpsAltitude = dataList[16].toDoubleOrNull() ?: -1.0
        streamBean.gpsDOP = dataList[17].toDoubleOrNull() ?: -1.0
        streamBean.sequence = dataList[18].toDoubleOrNull()?.toLong() ?: -1L
        streamBean.firmware = dataList[19]

        // The VIN is trimmed only for this call; streamBean keeps the untrimmed value.
        appController.setVin(streamBean.vin?.trim())
    }

    /**
     * This does nothing unless SIMULATE_STREAM_DATA is set. Each call is one tick. After 90 idle
     * ticks, driving starts. The odometer rises by 0.3 and hours by 9.4 per tick, and speed climbs
     * by 1 up to 60.
     */
    fun simulateStream() {
        if (Configurations.SIMULATE_STREAM_DATA) {
            Log.d(Common.LOG_TAG, "Simulation: $streamCount | $testSpeedIncrease | $testSpeed")

            // Each change of phase resets the counter, so the idle phase lasts 90 ticks and the
            // driving phase 300.
            if (streamCount == 90L && !testSpeedIncrease) {
                testSpeedIncrease = true
                streamCount = 0L
            }
            if (streamCount == 300L && testSpeedIncrease) {
                testSpeedIncrease = false
                streamCount = 0L
            }

            when (testSpeedIncrease) {
                true -> {
                    if (testSpeed < 60) {
                        testSpeed++
                    }
                    testMiles += 0.3
                    testHours += 9.4
                    // Trip values add the counter times a factor, so they grow faster each tick.
                    // On the third driving tick the counter is 2, which adds 2.2 miles and 0.2
                    // hours.
                    testTripMiles += streamCount * 1.1
                    testTripHours += streamCount * 0.1
                }
                false -> {
                    testSpeed = 0
                }
            }

            val miles: String = Format.defaultDecimal.format(testMiles)
            setEngineMiles(miles)

            val engineHours: String = Format.defaultDecimal.format(testHours)
            setEngineHours(engineHours)

            val tripMiles: String = Format.defaultDecimal.format(testTripMiles)
            setTripDistance(tripMiles)

            val tripHours: String = Format.defaultDecimal.format(testTripHours)
            setTripTime(tripHours)

            // RPM is 850 plus 9.9 per unit of speed while driving, so speed 60 gives 1444. Idle
            // gives 0.
            val rpm: String = Format.defaultDecimal.format(if (testSpeedIncrease) 850 + testSpeed * 9.9 else 0)
            setRpm(rpm)

            setEngineState(this, testSpeedIncrease)
            setSpeed(testSpeed)

            // A raw line is added only when a raw stream already exists, which happens only on the
            // debug screen.
            if (rawStream != null) {
                addRawStream(streamBean.toRawData())
            }

            ++streamCount
        }
    }

    /**
     * IOSIX asks its library for the version, PACIFICTRACK and TANGERINE return fixed strings, and
     * any other type returns "-".
     */
    val apiVersion: String
        get() = when (currentOBD) {
            ELDTypes.IOSIX -> getIoSixAPIVersion()
            ELDTypes.PACIFICTRACK -> getPacificTrackAPIVersion()
            ELDTypes.TANGERINE -> getTangerineAPIVersion()
            else -> "-"
        }

    fun getPacificTrackAPIVersion(): String {
        return "5.6.13 (12)"
    }

    fun getTangerineAPIVersion(): String {
        return "alpha19 (19)"
    }

    /**
     * The device-connected event is recorded before connected becomes true.
     */
    fun onConnected() {
        connecting = false
        val obj: JSONObject = JSONObject()
        obj.put("eventComments", "Device Connected")
        appController.stEventDutyStatusEds.setOtherReadings(obj, EventType.DeviceConnectedAutomatic)
        appController.stEventDutyStatusEds.initEventEds()

        connected = true
    }

    /**
     * All four flags are reset and a device-disconnected event is recorded. Code 2 is set only
     * when AUTO_CONNECT is on or the current code is neither 9 nor 14.
     */
    fun onDisconnected() {
        connecting = false
        doInBackground = false
        connected = false
        streaming = false
        var ssid = when (currentOBD) {
            ELDTypes.IOSIX -> "IOSiX"
            ELDTypes.SUNTECH -> "ST20"
            ELDTypes.GENX -> "GENX"
            ELDTypes.PACIFICTRACK -> "PT30"
            ELDTypes.TANGERINE -> "Tangerine"
            else -> ""
        }

        if (Configurations.AUTO_CONNECT || !(appController.ssidStatus == 9 || appController.ssidStatus == 14)) {
            appController.updateSSIDStatus(2, "disconnected from $ssid")
        }

        val obj: JSONObject = JSONObject()
        obj.put("eventComments", "Device Disconnected")
        appController.stEventDutyStatusEds.setOtherReadings(obj, EventType.DeviceDisconnectedAutomatic)
        appController.stEventDutyStatusEds.initEventEds()

    }

    /**
     * TANGERINE gets 50 and every other type gets 5. The unit is set by the callers.
     */
    fun getTimeOut(): Int {
        return if (currentOBD == ELDTypes.TANGERINE) 50 else 5
    }

    fun fetchBleConnection(): BLEConnection? {
        return bleConnection
    }

    fun isConnecting(): Boolean {
        return connecting
    }

    /**
     * The stored version stops the dialog in firmwareUpdateAvailable for that version and any
     * older one, until updateFirmware removes it.
     */
    fun skipFirmwareUpdate(version: Long) {
        updateUIText("Firmware Version $version skipped.")
        appController.prefManager.update("skipFirmwareVersion", version)
    }

    companion object {
        /**
         * simulateStream uses this to mark the engine as running (1) while driving and stopped (0)
         * while idle.
         */
        private fun setEngineState(obdController: OBDController, testSpeedIncrease: Boolean) {
            obdController.streamBean.engineStatus = if (testSpeedIncrease) 1 else 0
        }
    }
}
