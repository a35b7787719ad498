/*
 * Connects the app's OBDController to an IOSiX ELD through the library's EldManager. It scans for
 * and connects to a device, and it drives firmware updates, VIN writes, and the reading and
 * deleting of the device's cached records. Every incoming broadcast passes through
 * bleDataCallback. Buffer records report the device's cached sequence range, and this class walks
 * that range in batches of cacheBatchLimit by requesting one cached record at a time, saving each
 * record and deleting a batch once its end is reached. Live data records act as a clock that
 * re-requests a cached record that is slow to arrive. The sequence counters are mutable state
 * shared by these callbacks and are read in a fixed order within each record.
 */
package com.zenvirio.trucktax.eld.obd

import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.iosix.eldblelib.EldBleConnectionStateChangeCallback
import com.iosix.eldblelib.EldBleDataCallback
import com.iosix.eldblelib.EldBleError
import com.iosix.eldblelib.EldBleScanCallback
import com.iosix.eldblelib.EldBroadcast
import com.iosix.eldblelib.EldBroadcastTypes
import com.iosix.eldblelib.EldFirmwareUpdateCallback
import com.iosix.eldblelib.EldManager
import com.iosix.eldblelib.EldScanObject
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.activity.DashboardActivity
import com.zenvirio.trucktax.eld.activity.EldSetupActivity
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect
import com.zenvirio.trucktax.eld.db.eld.handler.CacheRecordHandler
import java.util.ArrayList
import java.util.EnumSet

/**
 * Wraps one EldManager instance, built in init, and reports every outcome to obdController through
 * status strings and UI text.
 */
class IOSiXController(val appController: AppController, val obdController: OBDController) {

    private val className = this::class.java.simpleName

    /**
     * The current activity is read and cast once at construction, and the cast fails if it is not
     * an AppCompatActivity. Later UI posts keep using this activity even after the app's current
     * activity changes.
     */
    val activity = appController.currentActivity as AppCompatActivity

    private val mEldManager: EldManager
    private var mEldId: String? = null
    var reqRstInfo: Boolean = false
    /**
     * Starts true, so debug data is requested once, on the first record received after this object
     * is created.
     */
    var reqDebug: Boolean = true
    private val cacheHandler = CacheRecordHandler(appController)

    init {
        mEldManager = EldManager.GetEldManager(
            activity,
            "123456789A"
        )
    }

    /**
     * lastCache and retryCache let fetchCacheData notice when the same sequence is requested twice
     * in a row.
     */
    private var lastCache = 0
    private var retryCache = true
    /**
     * nextSeq is the next cached record to request. startSeq and endSeq are the device's full
     * cached range, and both being 0 means the range is not known yet.
     */
    private var nextSeq = 0
    private var startSeq = 0
    private var endSeq = 0
    /**
     * The batch window runs from batchStartSeq to batchEndSeq. When both are 0, the next buffer
     * record opens a new batch.
     */
    private val cacheBatchLimit = 10
    private var batchStartSeq = 0
    private var batchEndSeq = 0
    /**
     * fetchNextRecord and fetchAt arm one re-request of nextSeq, which fires when the live stream
     * sequence reaches fetchAt.
     */
    private var fetchNextRecord = false
    private var fetchAt: Long = 0
    /**
     * deleteAllBuffer is set when a bulk delete does not return SUCCESS, so that the next buffer
     * record refreshes the range and tries the delete again.
     */
    private var deleteAllBuffer = false
    /**
     * deleteLiveCacheId holds the last live record deleted past endSeq, and 0 means none has been
     * deleted yet.
     */
    private var deleteLiveCacheId = 0

    /**
     * Receives every broadcast type registered in connectToELD. Each record is added to the raw
     * stream first and is then handled by its type.
     */
    private val bleDataCallback = object : EldBleDataCallback {
        override fun OnDataRecord(dataRec: EldBroadcast, recordType: EldBroadcastTypes?) {
            obdController.streaming = true
            val data = dataRec.broadcastString
            obdController.addRawStream(data.trim())

            // Outside setup, this branch sets doInBackground, so it runs only on the first record
            // after a stream starts. During setup it runs on every record. Zeroing startSeq and
            // endSeq makes the next buffer record read the cached range again.
            if (appController.getSsidStatus() == 3 && !obdController.doInBackground) {
                obdController.updateStatus("streamStarted")
                obdController.updateUIText("Stream Started $data")

                if (!EldSetupActivity.setupRunning) {
                    obdController.doInBackground = true
                    checkFirmwareUpdate()
                    if (reqDebug && Configurations.sendDebug) {
                        reqDebug = false
                        mEldManager.RequestDebugData()
                    }
                }
                startSeq = 0
                endSeq = 0
            }
            // This runs only if reqDebug was not already used above, and it does not check
            // Configurations.sendDebug.
            if (reqDebug) {
                reqDebug = false
                mEldManager.RequestDebugData()
            }
            if (reqRstInfo) {
                reqRstInfo = false
            }

            //  Handle Data
            when (recordType) {
                EldBroadcastTypes.ELD_CACHED_RECORD -> {
                    //  Store cached data
                    val cacheData = data.replace("Record: ", "").trim()
                    if (!EldSetupActivity.setupRunning) {
                        // The record's own sequence number is its last comma-separated field, so
                        // "a,b,42" gives 42.
                        val cacheId = cacheData.split(",").last().toInt()
                        try {
                            cacheHandler.saveCacheRecord(cacheId, cacheData, obdController)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        obdController.updateUIText(
                            "Next record check ${cacheId + 1 == batchEndSeq} & ${cacheBatchLimit > 0 && cacheId < nextSeq + cacheBatchLimit} else ${cacheId >= nextSeq + cacheBatchLimit}"
                        )
                        // Example with batchStartSeq 100, a limit of 10 and batchEndSeq 110. If
                        // cacheId is 105, the record is inside the batch and the limit is not
                        // crossed, so 106 is requested. If cacheId is 110, then 110 >= 100+10 and
                        // the batch is crossed, so records 100..110 are deleted and the window is
                        // cleared for the next buffer record.
                        val isWithinBatch = cacheId <= batchEndSeq
                        val applyBatchLimit = cacheBatchLimit > 0
                        val isBatchLimitCrossed =
                            applyBatchLimit && cacheId >= batchStartSeq + cacheBatchLimit

                        // This check comes before the batch checks, so the record that ends the
                        // whole range finishes the fetch.
                        if (cacheId == endSeq) {
                            obdController.updateUIText("End of cache record fetch sequence")
                            obdController.cacheDataFetchComplete()
                            resetCacheSequence()
                        } else if (applyBatchLimit && isBatchLimitCrossed) {
                            obdController.updateUIText("End of batch request from $batchStartSeq to $batchEndSeq")
                            deleteCache(batchStartSeq, batchEndSeq)
                            batchStartSeq = 0
                            batchEndSeq = 0
                        } else if ((!applyBatchLimit || !isBatchLimitCrossed) && isWithinBatch) {
                            // Advancing nextSeq before the request means fetchAt and a later
                            // re-request both point at the record that was just asked for.
                            nextSeq++
                            // Stream sequence after which the data record handler re-requests this record
                            fetchAt =
                                obdController.seq + 2
                            obdController.updateUIText("Requested cache record no $nextSeq of $batchEndSeq")
                            fetchCacheData(nextSeq)
                            fetchNextRecord = true
                        }
                    }
                }

                EldBroadcastTypes.ELD_BUFFER_RECORD -> {
                    obdController.addBufferData(data.replace("Buffer: ", ""))

                    // Field 0 is the first cached sequence on the device and field 1 is the last.
                    val recordSeq = data.replace("Buffer: ", "").split(",")
                    if (!EldSetupActivity.setupRunning) {
                        var hasCache = false
                        // This retries a bulk delete that failed. The range is refreshed from this
                        // buffer record first, so the delete uses the device's current bounds.
                        if (deleteAllBuffer) {
                            deleteAllBuffer = false
                            if (recordSeq[0].length > 0 && Calculation.isInteger(recordSeq[0])) startSeq = recordSeq[0].toInt()
                            if (recordSeq[1].length > 0 && Calculation.isInteger(recordSeq[1])) endSeq = recordSeq[1].toInt()
                            deleteAllCache()
                        } else if (startSeq == 0 && endSeq == 0) {
                            if (recordSeq[0].length > 0 && Calculation.isInteger(recordSeq[0]))
                                startSeq = recordSeq[0].toInt()
                            nextSeq = startSeq
                            batchStartSeq = nextSeq
                            if (recordSeq[1].length > 0 && Calculation.isInteger(recordSeq[1])) {
                                endSeq = recordSeq[1].toInt()
                                batchEndSeq =
                                    if (cacheBatchLimit > 0 && endSeq > nextSeq + cacheBatchLimit)
                                        nextSeq + cacheBatchLimit
                                    else endSeq
                            }
                            // If batchEndSeq is still 0, for example because field 1 was empty, no
                            // fetch starts.
                            if (batchEndSeq > 0) {
                                hasCache =
                                    (batchStartSeq <= nextSeq) && (nextSeq < batchEndSeq)
                            }

                        } else if (cacheBatchLimit > 0 && batchStartSeq == 0 && batchEndSeq == 0) {
                            hasCache = true
                            if (recordSeq[0].length > 0 && Calculation.isInteger(recordSeq[0]))
                                batchStartSeq = recordSeq[0].toInt()
                            nextSeq = batchStartSeq
                            batchEndSeq = batchStartSeq + cacheBatchLimit
                            if (batchEndSeq > endSeq)
                                batchEndSeq = endSeq
                        } else {
                            if (recordSeq[1].length > 0 && (recordSeq[1].toInt() > endSeq) && Configurations.DELETE_CACHE_RECORDS) {
                                if (deleteLiveCacheId == 0)
                                    deleteLiveCacheId = endSeq + 1
                                else deleteLiveCacheId += 1
                                deleteCache(deleteLiveCacheId)
                            }
                            // Deletion of older records is driven by two preferences: a flag, and
                            // a target sequence stored under "cacheRecordsToBeDeleted".
                            if (appController.getPrefManager().get("deleteExistingCacheRecords", false)) {
                                val deleteSeq = appController.getPrefManager().get("cacheRecordsToBeDeleted", 0L)
                                if (deleteSeq > 0L) {
                                    addToDebug("Delete Seq not complete yet.")
                                    // Deletion is still pending while the stored target is beyond
                                    // the buffer's first sequence. An empty first field falls back
                                    // to endSeq.
                                    val fromSeq = if (recordSeq[0].length == 0)  endSeq else recordSeq[0].toInt()
                                    // Example with target 500 and buffer first 420: delete
                                    // 420..500 is requested. Once the buffer's first sequence
                                    // reaches 500 or more, the target is removed. The next buffer
                                    // record then finds 0 and removes the flag.
                                    if (deleteSeq > fromSeq) {
                                        addToDebug("Requesting remaining to Delete from $fromSeq till $deleteSeq")
                                        if (Configurations.DELETE_CACHE_RECORDS)
                                            deleteCache(fromSeq, deleteSeq.toInt())
                                    } else {
                                        addToDebug("Deleted all existing records.")
                                        appController.getPrefManager().remove("cacheRecordsToBeDeleted")
                                    }
                                } else {
                                    addToDebug("Delete Routine complete.")
                                    appController.getPrefManager().remove("deleteExistingCacheRecords")
                                }
                            }
                        }

                        // Only the first record of the batch is requested here. Each cached record
                        // that arrives requests the next one.
                        if (hasCache) {
                            obdController.updateUIText(
                                "Has Cache data. Retrieving records from " + batchStartSeq + " to " + batchEndSeq + " with batch limit of " + cacheBatchLimit
                            )
                            obdController.cacheDataFetchStarted()
                            fetchCacheData(nextSeq)
                        }
                    }
                }

                EldBroadcastTypes.ELD_DATA_RECORD -> {
                    obdController.updateStream(data.replace("Data: ", "").replace("]", "").trim())
                    obdController.simulateStream()
                    // The value "-" means the OBD stream has no position, so the fused location is
                    // used when one is available.
                    if (obdController.getLat() == "-" && obdController.getLon() == "-" && FusedLatLongConnect.isLocationAvailable()) {
                        obdController.setLat(FusedLatLongConnect.latitude)
                        obdController.setLon(FusedLatLongConnect.longitude)
                    }
                    var seq = obdController.seq

                    Log.d(
                        Common.LOG_TAG,
                        "Fetch AT : ${fetchNextRecord} ${nextSeq < endSeq} ${fetchAt > 0 && seq - fetchAt >= 0}"
                    )
                    // Example with fetchAt 502: at stream sequence 502 or later, nextSeq is
                    // requested again. fetchCacheData and the line below both clear
                    // fetchNextRecord, so each arriving cached record arms at most one re-request.
                    if (fetchNextRecord && nextSeq < endSeq && fetchAt > 0 && seq - fetchAt >= 0) {
                        fetchNextRecord = false
                        obdController.updateUIText("Re-Requested cache record no $nextSeq")
                        fetchCacheData(nextSeq)
                    }
                }

                else -> {
                    //  Other record types are ignored
                }
            }

            // forceCancel is checked after each record has been fully handled.
            if (obdController.forceCancel) disconnectELD()
        }
    }

    /**
     * This does nothing unless Configurations.flashBle is set. The chosen target is kept in
     * firmwareToUpdate for updateFirmware. Worked cases: ELD 310 with API 314 picks 312. ELD 313
     * with API 314 is reported as up to date. ELD 310 with API 320 picks 320. ELD 315 with API 315
     * starts an update to 312 at once.
     */
    fun checkFirmwareUpdate() {
        if ((Configurations.flashBle)) {
            Configurations.flashAvailable = false
            var API_Version = mEldManager.CheckFirmwareUpdate()
            // Leading digits of the reported firmware version
            val result = buildString {
                // For example, "316b" gives "316". A version that does not start with a digit
                // gives an empty string, and nothing further happens.
                for (ch in API_Version) {
                    if (ch !in '0'..'9') break
                    append(ch)
                }
            }

            if (result.length > 0) {
                // toLongOrNull turns a digit run too long for a Long into 0.
                val apiFirmwareVersion = result.toLongOrNull() ?: 0
                val eldFirmwareVersion =
                    mEldManager.GetFirmwareVersion().toLongOrNull() ?: 0

                appController.getPrefManager().update("eldFirmware", eldFirmwareVersion.toString())
                Log.d(
                    Common.LOG_TAG,
                    "Update Status: API: " + result + "\tStream: " + eldFirmwareVersion
                )
                obdController.updateUIText("Versions: $eldFirmwareVersion - $apiFirmwareVersion")

                if (eldFirmwareVersion < apiFirmwareVersion) {
                    if (apiFirmwareVersion <= 315L && eldFirmwareVersion < 312L) {
                        firmwareToUpdate = 312
                        obdController.firmwareUpdateAvailable(312)
                    } else if (apiFirmwareVersion > 315L) {
                        firmwareToUpdate = apiFirmwareVersion
                        obdController.firmwareUpdateAvailable(apiFirmwareVersion)
                    } else {
                        obdController.firmwareUpToDate()
                    }
                } else {
                    if (eldFirmwareVersion == 315L) {
                        mEldManager.StartUpdate(updateCallBack, "312")
                    } else {
                        obdController.firmwareUpToDate()
                    }
                }
            }
        }
    }

    /**
     * Sends one line to the log and to the app's debug data. Errors are logged rather than thrown.
     */
    private fun addToDebug(data: String) {
        Log.d(Common.LOG_TAG, "Debug data: $data")
        try {
            var debugRecord = arrayListOf<String>()
            debugRecord.add(data)
            appController.addDebugData(debugRecord, null)
        } catch (e: Exception) {
            ErrorLog.mErrorLog(e)
        }
    }

    /**
     * Setting nextSeq to endSeq makes nextSeq < endSeq false, which stops re-requests. startSeq
     * and endSeq are kept, so later buffer records take the live-deletion branch.
     */
    private fun resetCacheSequence() {
        nextSeq = endSeq
        fetchAt = 0
        fetchNextRecord = false
    }

    private var firmwareToUpdate: Long = 0

    /**
     * Outside setup, one device is chosen and reported as "found". During setup, the whole list is
     * passed on.
     */
    fun scanELD() {
        try {
            mEldManager.ScanForElds(object : EldBleScanCallback {
                override fun onScanResult(deviceList: ArrayList<EldScanObject>?) {
                    obdController.updateUIText("On Scan Result")
                    if (deviceList != null) {
                        obdController.updateUIText("Device available")
                        if (EldSetupActivity.setupRunning) {
                            obdController.updateStatus("found", deviceList)
                        } else {
                            var eldIndex = 0
                            if (deviceList.size >= 1) {
                                var savedSsid = appController.getPrefManager().get("ssid", "")
                                var foundIndex = -1
                                for (index in deviceList.indices) {
                                    val ssidFound = deviceList[index]

                                    // A match on the setup connection's ssid is checked first, and
                                    // then a match on the saved "ssid" preference, even when ELD
                                    // setup is used.
                                    if (Configurations.USE_ELD_SETUP && ssidFound.deviceId == obdController.eldConnection?.ssid) {
                                        foundIndex = index
                                        break
                                    } else if (savedSsid == ssidFound.deviceId) {
                                        foundIndex = index
                                        break
                                    }
                                }
                                // Without a match the first device is kept unless ELD setup is used
                                if (Configurations.USE_ELD_SETUP || foundIndex >= 0) eldIndex = foundIndex
                            }

                            if (eldIndex >= 0) {
                                val ssidFound = deviceList[eldIndex]
                                obdController.updateUIText("ELD found: " + ssidFound.deviceId)
                                obdController.updateStatus(
                                    "found",
                                    ssidFound
                                )
                            } else {
                                obdController.updateUIText("BLE not in range")
                                obdController.updateStatus(
                                    "notInRange"
                                )
                            }
                        }
                    } else {
                        obdController.updateUIText("No BLE in range")

                        obdController.updateStatus("notInRange")
                    }
                }
            })
        }
        catch (e: IllegalArgumentException) {
            val error = e.localizedMessage
            // If a scan with this callback is already running, the manager is disconnected and the
            // scan is started again. Any other argument error sets SSID status 5.
            if (error != null && error.contains("scanner already started with given callback")) {
                mEldManager.DisconnectEld()
                scanELD()
            } else {
                appController.updateSSIDStatus(5)
            }
        }
    }

    /**
     * DisconnectEld is posted to the main looper, and disconnectRequested stays true while the
     * calling thread sleeps for about one second. If this is called on the main thread, the posted
     * disconnect runs only after this method returns.
     */
    fun disconnectELD() {
        obdController.disconnectRequested = true
        Handler(Looper.getMainLooper()).post {
            mEldManager.DisconnectEld()
        }

        obdController.forceCancel = false
        // The status is not overwritten while it is "flashing", so the state of a firmware flash
        // is kept.
        if (obdController.getStatus() != "flashing")
            obdController.updateStatus("disconnected")

        try {
            Thread.sleep(1000L)
        } catch (e: InterruptedException) {
            ErrorLog.mErrorLog(e)
        }
        obdController.disconnectRequested = false
    }

    /**
     * Records of the diagnostic and engine types are delivered, but OnDataRecord only adds them to
     * the raw stream and runs the shared checks.
     */
    fun connectToELD(eldId: String) {
        mEldId = eldId

        // Broadcast types to receive from the ELD
        val broadcastFlags = EnumSet.of(
            EldBroadcastTypes.ELD_BUFFER_RECORD,
            EldBroadcastTypes.ELD_CACHED_RECORD,
            EldBroadcastTypes.ELD_DATA_RECORD,
            EldBroadcastTypes.ELD_DIAGNOSTIC_RECORD,
            EldBroadcastTypes.ELD_RAW_DIAGNOSTIC_RECORD,
            EldBroadcastTypes.ELD_ENGINE_PARAMETERS_RECORD
        )

        // Connect to ELD
        mEldManager.ConnectToEld(
            bleDataCallback,
            broadcastFlags,
            bleConnectionStateChangeCallback,
            eldId
        )

    }

    /**
     * Returns true only when the library reports SUCCESS. Any other result is written to the
     * dashboard debug text, and an exception is logged and returns false.
     */
    fun setVin(vinNo: String): Boolean {
        var vinSet = false
        try {
            Log.d(Common.LOG_TAG, "Set Vin:-" + vinNo + "-\tlength:" + vinNo.length)
            val setVinStatus: EldBleError? = mEldManager.SetVin(vinNo)
            Log.d(Common.LOG_TAG, "Set Vin Result: " + setVinStatus)
            if (setVinStatus == EldBleError.SUCCESS) {
                vinSet = true
                appController.getCurrentActivity().runOnUiThread {
                    try {
                        Toast.makeText(appController, "Vin Flash success", Toast.LENGTH_SHORT)
                            .show()
                    } catch (e: Exception) {
                    }
                }
            } else {
                DashboardActivity.addDashboardDebugText("Vin Flash failed. Reason : ${setVinStatus}")
            }
        } catch (e: Exception) {
            ErrorLog.mErrorLog(e)
        }
        return vinSet
    }

    /**
     * Progress is recognised by the prefix of each status string. Example: with firmwareSize
     * 200000 and 50000 bytes uploaded, the status shows "25%".
     */
    private val updateCallBack = object : EldFirmwareUpdateCallback {
        override fun onUpdateNotification(updateStatus: String?) {
            Log.d(Common.LOG_TAG, "Update " + updateStatus!!)
            obdController.updateUIText(updateStatus)
            var status = "0%"
            if (updateStatus.startsWith("Status: Downloading firmware update file from server")) {
                // Downloading Firmware
                obdController.updateStatus("downloading")
            } else if (updateStatus.startsWith("Status: Initiating firmware update")) {
                // Found Firmware
                var updateSize = updateStatus.split("Status: Initiating firmware update")
                // The text after the prefix must be a plain number, which is then used as the
                // percentage divisor.
                firmwareSize = updateSize[1].trim().toLong()
                obdController.updateStatus("update", firmwareSize)
            } else if (updateStatus.startsWith("Status: Bytes Uploaded: ")) {
                // Flashing Firmware to ELD
                var updateSize = updateStatus.split("Status: Bytes Uploaded: ")
                updatedSize = updateSize[1].trim().toLong()
                status = ((updatedSize * 100) / firmwareSize).toInt().toString() + "%"
                obdController.updateStatus("updating", status)
            } else if (updateStatus.startsWith("Status: Update completed")) {
                // Flashing completed
                obdController.updateStatus("flashing")
            } else if (updateStatus.startsWith("Status: Already on latest release")) {
                // Stream started
                obdController.updateStatus("streamStarted")
            } else if (updateStatus.startsWith("Status: Error")) {
                obdController.updateStatus("firmwareUpdateFailed")
            }
            // For upload progress, the splash text shows the percentage instead of the raw byte
            // count.
            activity.runOnUiThread(java.lang.Runnable {
                var text = "BLE Flash $updateStatus"
                if (updateStatus.startsWith("Status: Bytes Uploaded: ")) {
                    text = "BLE Flash Status: Bytes Uploaded: $status"
                }
                obdController.splashText?.setText(text)
                obdController.splashText?.visibility = View.VISIBLE
            })
        }
    }

    /**
     * This only runs after a stream has started outside setup. It flashes the target chosen by
     * checkFirmwareUpdate, which is 0 if no target was chosen.
     */
    fun updateFirmware() {
        if (obdController.doInBackground) {
            mEldManager.StartUpdate(updateCallBack, firmwareToUpdate.toString())
        }
    }

    private var firmwareSize = 0L
    private var updatedSize = 0L

    /**
     * Connection states other than connected and disconnected are shown as text only.
     */
    private val bleConnectionStateChangeCallback = object : EldBleConnectionStateChangeCallback {
        override fun onConnectionStateChange(newState: Int) {
            obdController.updateUIText("Connection Status updated: $newState")
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    obdController.updateStatus("connected")
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    obdController.updateStatus("disconnected")
                }
            }
        }
    }

    /**
     * A seq of 0 or less calls the library's request with no argument. Requesting the same seq
     * twice in a row moves nextSeq past it: with lastCache at 106, asking for 106 again sets
     * nextSeq to 107. The request result is only shown as UI text, and the method always returns
     * "started".
     */
    fun fetchCacheData(seq: Int = 0): String {
        val ableToRequestRecord =
            if (seq > 0) mEldManager.RequestRecord(seq) else mEldManager.RequestRecord()

        if (seq != lastCache) {
            lastCache = seq
            retryCache = true
        } else {
            if (retryCache) {
                retryCache = false
                nextSeq++
            } else {
                nextSeq++
                retryCache = false
            }
        }
        obdController.updateUIText("Request record stat for $seq:- ${ableToRequestRecord}")
        fetchNextRecord = false
        return "started"
    }


    fun getApiVersion(): String {
        return mEldManager.GetApiVersion()
    }

    /**
     * Deletes startSeq..endSeq. Any result other than SUCCESS sets deleteAllBuffer for a retry,
     * and this includes null, which is returned when DELETE_CACHE_RECORDS is off.
     */
    fun deleteAllCache() {
        val deleteResult =
            deleteCache(startSeq, endSeq)
        obdController.updateUIText("Request record stat for $startSeq, $endSeq:- ${deleteResult}")
        if (deleteResult != EldBleError.SUCCESS)
            deleteAllBuffer = true
    }

    /**
     * When to is null, only seq is deleted. The library is called only when DELETE_CACHE_RECORDS
     * is on, and otherwise null is returned.
     */
    private fun deleteCache(seq: Int, to: Int? = null): EldBleError? {
        var deleteResponse: EldBleError? = null
        if (Configurations.DELETE_CACHE_RECORDS)
            deleteResponse = mEldManager.DeleteRecord(seq, to ?: seq)
        obdController.updateUIText("Request Delete Record stat for $seq, $to:- ${deleteResponse}")
        return deleteResponse
    }
}
