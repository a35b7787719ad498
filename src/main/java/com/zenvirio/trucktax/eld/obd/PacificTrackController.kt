/*
 * Bridges the tracker SDK to OBDController. Scanning picks a tracker and connectToELD links to it;
 * the SDK's broadcasts drive everything after that. A sync triggers onSynced to read the firmware
 * and VIN, and each data broadcast passes through onTelemetry. There, stored events are saved
 * through CacheRecordHandler between cacheDataFetchStarted and cacheDataFetchComplete, while live
 * ones fill OBDController's streamBean and are handed on by simulateStream. The first live event
 * with ssidStatus 3 outside setup switches on doInBackground and starts the firmware check;
 * updateFirmware runs only once doInBackground is on.
 */
package com.zenvirio.trucktax.eld.obd

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.pt.sdk.BaseRequest
import com.pt.sdk.Configuration
import com.pt.sdk.ControlFrame
import com.pt.sdk.EventParam
import com.pt.sdk.Sdk
import com.pt.sdk.TelemetryEvent
import com.pt.sdk.Tracker
import com.pt.sdk.TrackerModel
import com.pt.sdk.TrackerService
import com.pt.sdk.request.GetSystemVar
import com.pt.sdk.request.SetSystemVar
import com.pt.ws.FirmwareMgt
import com.pt.ws.PtError
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.activity.EldSetupActivity
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect
import com.zenvirio.trucktax.eld.db.eld.handler.CacheRecordHandler

/**
 * Wraps the PacificTrack SDK's TrackerService: scan, connect and disconnect, the tracker's VIN and
 * firmware, and its telemetry events. The SDK answers through broadcasts, heard by a receiver
 * registered on the current activity (onActivityRefresh / onActivityClose). Live events fill the
 * OBD controller's stream; events the tracker kept while no app was connected are stored as cache
 * records for the unidentified driving analysis.
 */
class PacificTrackController(val appController: AppController, val obdController: OBDController) {

    private val className = this::class.java.simpleName
    private val trackerService = TrackerService.getInstance()
    private val cacheHandler = CacheRecordHandler(appController)
    private var activity: AppCompatActivity? = null
    /**
     * Set by connectToELD and given to FirmwareMgt.get in checkFirmwareUpdate.
     */
    private var trackerAddress: String? = null
    /**
     * Read from the tracker in onSynced and stamped on every stream bean; it is empty until a sync
     * answers.
     */
    private var vin: String = ""
    /**
     * True from the first stored event of a run until the next live event or a disconnect, so the
     * start and complete callbacks fire once per run.
     */
    private var cacheFetchRunning = false

    // Declared before init, which registers it
    private val trackerReceiver = object : BroadcastReceiver() {
        // Runs on the main thread of the registering activity for each SDK broadcast and turns it
        // into status strings and text for OBDController.
        override fun onReceive(context: Context, intent: Intent) {
            // The extra carries the telemetry frame for data broadcasts and the percentage for
            // upload progress; other actions ignore it.
            val data = intent.getStringExtra(TrackerModel.EXTRA_DATA)
            when (intent.action) {
                TrackerModel.ACTION_GATT_CONNECTED -> {
                    obdController.updateUIText("Connection Status updated: connected")
                    obdController.updateStatus("connected")
                }
                TrackerModel.DEVICE_SYNC_OK -> onSynced()
                TrackerModel.DEVICE_SYNC_FAILURE -> obdController.updateUIText("Tracker sync failed")
                TrackerModel.ACTION_GATT_DISCONNECTED -> {
                    obdController.updateUIText("Connection Status updated: disconnected")
                    // Clearing the flag makes stored events after a reconnect start a new cache
                    // run with its own cacheDataFetchStarted.
                    cacheFetchRunning = false
                    // A tracker restarting on new firmware drops the link on its own; its status
                    // is kept
                    if (obdController.getStatus() != "flashing")
                        obdController.updateStatus("disconnected")
                }
                TrackerModel.ACTION_DATA_AVAILABLE -> if (data != null) onTelemetry(data)
                TrackerModel.ACTION_UPLOAD_PROGRESS -> {
                    obdController.updateUIText("BLE Flash Status: $data%")
                    obdController.updateStatus("updating", "$data%")
                }
                TrackerModel.ACTION_UPLOAD_COMPLETED -> obdController.updateStatus("flashing")
                TrackerModel.ACTION_UPLOAD_FAILED -> obdController.updateStatus("firmwareUpdateFailed")
                TrackerModel.ACTION_UPGRADE_NOT_REQUIRED -> {
                    obdController.firmwareUpToDate()
                    obdController.updateStatus("streamStarted")
                }
            }
        }
    }

    /**
     * The SDK is initialized before the first registration. The current activity must be an
     * AppCompatActivity, or the cast throws.
     */
    init {
        Sdk.getInstance().initialize(appController)
        onActivityRefresh(appController.currentActivity as AppCompatActivity)
    }

    fun onActivityRefresh(activity: AppCompatActivity) {
        Log.d(Common.LOG_TAG, "Tracker receiver moved to " + activity.javaClass.simpleName)
        // Unregistering from the previous activity first keeps the receiver on one activity at a
        // time, so each broadcast is handled once.
        onActivityClose()
        val filter = IntentFilter()
        filter.addAction(TrackerModel.ACTION_GATT_CONNECTED)
        filter.addAction(TrackerModel.ACTION_GATT_DISCONNECTED)
        filter.addAction(TrackerModel.DEVICE_SYNC_OK)
        filter.addAction(TrackerModel.DEVICE_SYNC_FAILURE)
        filter.addAction(TrackerModel.ACTION_DATA_AVAILABLE)
        filter.addAction(TrackerModel.ACTION_UPLOAD_PROGRESS)
        filter.addAction(TrackerModel.ACTION_UPLOAD_COMPLETED)
        filter.addAction(TrackerModel.ACTION_UPLOAD_FAILED)
        filter.addAction(TrackerModel.ACTION_UPGRADE_NOT_REQUIRED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the not-exported flag keeps broadcasts from other apps out; older
            // versions take no flag.
            activity.registerReceiver(trackerReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity.registerReceiver(trackerReceiver, filter)
        }
        this.activity = activity
    }

    fun onActivityClose() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver not registered
            // there. Ignoring it lets this run repeatedly or before any registration.
            activity?.unregisterReceiver(trackerReceiver)
        } catch (e: IllegalArgumentException) {
            // not registered
        }
        activity = null
    }

    /**
     * Looks for trackers in range. During setup all are listed; otherwise the configured one (or,
     * with no ELD setup, the last used or the first found) is connected.
     */
    fun initializeConnect() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        obdController.updateUIText("Entering PacificTrack Scan. Looking for ELD with prefix: " + Configurations.ssidPrefix)
        val trackers = trackerService.scan(appController)
        if (trackers.isEmpty()) {
            obdController.updateUIText("No BLE in range")
            obdController.updateStatus("notInRange")
        } else if (EldSetupActivity.setupRunning) {
            // During setup a copy of the whole list is reported, so every tracker in range is
            // passed on.
            obdController.updateStatus("found", ArrayList<Tracker>(trackers))
        } else {
            // The match is on the Bluetooth address, so the configured ssid holds an address. With
            // trackers A and B scanned, configured B picks B. Configured C picks A when ELD setup
            // is off and gives notInRange when it is on. With setup on and no eldConnection the
            // value is null and nothing matches.
            val configured = if (Configurations.USE_ELD_SETUP) obdController.eldConnection?.ssid
                else appController.prefManager.get("ssid", "")
            var tracker = trackers.firstOrNull { it.mDevice.address == configured }
            if (tracker == null && !Configurations.USE_ELD_SETUP) tracker = trackers[0]
            if (tracker != null) {
                obdController.updateUIText("ELD found: " + tracker.mDevice.address)
                obdController.updateStatus("found", tracker)
            } else {
                obdController.updateUIText("BLE not in range")
                obdController.updateStatus("notInRange")
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    fun connectToELD(address: String) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        trackerAddress = address
        // The result arrives later as a connect broadcast to the receiver, not as a return value.
        trackerService.connect(appController, address)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    fun disconnectELD() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        // disconnectRequested is true only while the SDK disconnect runs. forceCancel is cleared
        // so the check at the end of onTelemetry doesn't call this again.
        obdController.disconnectRequested = true
        trackerService.disconnect()
        obdController.forceCancel = false
        obdController.disconnectRequested = false
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Asks the tracker to take the VIN; true when it did.
     */
    fun setVin(vinNo: String): Boolean {
        val request = SetSystemVar()
        request.setVar("VIN", vinNo)
        val status = trackerService.sendRequest(request)
        Log.d(Common.LOG_TAG, "Set Vin Result: " + status?.code)
        // A missing answer (null status) counts as failure; only code 0 is success.
        return status?.code == 0
    }

    /**
     * Asks the tracker maker's update service whether newer firmware is offered for the tracker.
     * The service's address is the SDK's "service.host" setting; while it is unset no check runs.
     */
    fun checkFirmwareUpdate() {
        if (Configurations.flashBle) {
            Configurations.flashAvailable = false
            val deviceInfo = trackerService.deviceInfo
            if (deviceInfo == null || Configuration.mStringProps["service.host"] == null) {
                obdController.updateUIText("Firmware update service not available")
                return
            }
            // The early returns above happen on the calling thread. Only the lookup runs on a new
            // thread, and its OBDController callbacks are made from that thread.
            Thread {
                val error = PtError()
                val firmware = FirmwareMgt.get(trackerAddress, deviceInfo, error)
                when {
                    // A null result means the call failed and error holds the reason; an empty
                    // result means nothing newer is offered.
                    firmware == null -> obdController.updateUIText("Firmware check failed: $error")
                    firmware.isEmpty() -> obdController.firmwareUpToDate()
                    else -> obdController.firmwareUpdateAvailable()
                }
            }.start()
        }
    }

    /**
     * Uploads the newest firmware to the tracker; the upload broadcasts report its progress.
     */
    fun updateFirmware() {
        // onTelemetry first sets doInBackground once the stream has started outside setup, so no
        // upload starts before that.
        if (obdController.doInBackground) {
            obdController.updateStatus("update")
            // upgradeFirmware runs on its own thread; progress, completion or failure come back as
            // upload broadcasts.
            Thread { trackerService.upgradeFirmware() }.start()
        }
    }

    private fun onSynced() {
        // The tracker's firmware and the VIN it reads from the engine bus
        trackerService.deviceInfo?.let {
            obdController.setFirmware(it.mvi.text)
            appController.prefManager.update("eldFirmware", it.mvi.text)
        }
        // A missing answer or value leaves vin empty, and that empty VIN is stamped on every
        // stream bean until the next sync.
        val status = trackerService.sendRequest(GetSystemVar("VIN"))
        vin = status?.let { GetSystemVar.getStatus(it)?.mVal } ?: ""
        obdController.updateUIText("Tracker synced, VIN: $vin")
    }

    private fun onTelemetry(frame: String) {
        // The raw frame is recorded before parsing, so frames that fail to parse are kept too.
        obdController.addRawStream(frame)
        val event = try {
            TelemetryEvent(BaseRequest(ControlFrame.parse(frame)))
        } catch (e: Exception) {
            obdController.updateUIText("Malformed Data: ->$frame<-")
            return
        }
        // Anything other than true, including null, is treated as a stored event.
        if (event.mIsLive != true) {
            // An event the tracker kept while disconnected
            if (!EldSetupActivity.setupRunning) {
                if (!cacheFetchRunning) {
                    // For example, stored S1 and S2 followed by live L1: S1 starts the run, both
                    // are saved under their sequence numbers, and L1 ends the run with
                    // cacheDataFetchComplete.
                    cacheFetchRunning = true
                    obdController.cacheDataFetchStarted()
                }
                try {
                    cacheHandler.saveCacheRecord(event.mSeq, event, obdController)
                } catch (e: Exception) {
                    ErrorLog.mErrorLog(e)
                }
            }
            return
        }
        if (cacheFetchRunning) {
            cacheFetchRunning = false
            obdController.cacheDataFetchComplete()
        }

        obdController.streaming = true
        // With ssidStatus 3 and the background stream off, the stream-start status is posted.
        // Outside setup doInBackground then stays true, so this runs once. During setup it repeats
        // on every live event.
        if (appController.ssidStatus == 3 && !obdController.doInBackground) {
            obdController.updateStatus("streamStarted")
            obdController.updateUIText("Stream Started $frame")
            if (!EldSetupActivity.setupRunning) {
                obdController.doInBackground = true
                checkFirmwareUpdate()
            }
        }

        val bean = obdController.streamBean
        // Engine on and off events decide the state directly; any other event infers it from rpm,
        // so 650 rpm gives 1 and 0 gives 0.
        bean.engineStatus = when (event.mEvent) {
            EventParam.EV_ENGINE_ON -> 1
            EventParam.EV_ENGINE_OFF -> 0
            else -> if (event.mRpm > 0) 1 else 0
        }
        bean.vin = vin
        bean.rpm = event.mRpm
        bean.speed = event.mVelocity.toInt()
        bean.odometer = event.mOdometer.toLong()
        bean.engineHours = event.mEngineHours.toDouble()
        bean.utcDate = event.mDateTime.date
        bean.utcTime = event.mDateTime.time
        // Without a GPS lock the tracker's position is unknown; the phone's is used when it has one
        if (event.mGeoloc.isLocked) {
            bean.latitude = event.mGeoloc.latitude.toPlainString()
            bean.longitude = event.mGeoloc.longitude.toPlainString()
        } else {
            // "-" marks missing coordinates in the bean; the phone's fix goes to OBDController
            // through setLat and setLon, not into the bean.
            bean.latitude = "-"
            bean.longitude = "-"
            if (FusedLatLongConnect.isLocationAvailable()) {
                obdController.setLat(FusedLatLongConnect.latitude)
                obdController.setLon(FusedLatLongConnect.longitude)
            }
        }
        bean.gpsSpeed = event.mGeoloc.speed
        bean.gpsHeading = event.mGeoloc.heading
        bean.gpsStat = event.mGeoloc.satCount
        bean.gpsDOP = event.mGeoloc.dop.toDouble()
        bean.sequence = event.mSeq.toLong()
        appController.setVin(bean.vin?.trim())
        // Called only after every bean field above is set, so the bean is handed on complete.
        obdController.simulateStream()

        // Checked after every event, so a cancel takes effect on the next one
        if (obdController.forceCancel) disconnectELD()
    }
}
