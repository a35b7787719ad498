/*
 * Links an ELD device connection from the com.suntechint library to OBDController. scanForELD
 * creates or reopens a StConnection with mMessageListener, and the listener's callbacks push
 * connection state, firmware-update steps and parsed report data into obdController. A successful
 * connection starts message reception at once. After that, each report message is parsed as JSON
 * into obdController.streamBean and also stored as raw text. Firmware update steps follow status
 * codes from the library, and AlertDialogs on the current activity ask the user before each
 * download, install or result upload. A broadcast receiver registered during scanning forwards
 * library log lines to the UI text.
 */
package com.zenvirio.trucktax.eld.obd

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.suntechint.library.Commands
import com.suntechint.library.SmartBroadcastReceiver
import com.suntechint.library.Utilities
import com.suntechint.library.infrastructure.communication.ftdi.IUsbConnection
import com.suntechint.library.infrastructure.communication.ftdi.StConnection
import com.suntechint.library.infrastructure.models.IStMessage
import com.suntechint.library.infrastructure.models.UpdateProgressMessage
import com.suntechint.library.infrastructure.models.exceptions.NoEsnException
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds at most one StConnection for its lifetime. Every command method does nothing until
 * scanForELD has created it, because each call goes through mStConnection?.
 */
class SunTechController(val appController: AppController, val obdController: OBDController) {
    private var mStConnection: StConnection? = null
    private val className = this.javaClass.simpleName
    private var mLastSentCommand: String? = null
    /**
     * Evaluated once at construction, so dialogs and receiver registration stay bound to whichever
     * activity was current then. The cast throws if that activity is null or not an
     * AppCompatActivity.
     */
    val activity = appController.currentActivity as AppCompatActivity

    private val mFtdiLogMessageReceiver: SmartBroadcastReceiver =
        object : SmartBroadcastReceiver() {
            // Checks the action again before reading the extra, then prefixes the library's log
            // text with a timestamp as "<timestamp> - Log:  <message>". Locale.US keeps the
            // formatting independent of the device locale.
            override fun onReceive(localContext: Context?, intent: Intent) {
                if ("Action_Ftdi_Broadcast" == intent.action) {
                    val logMessage = intent.getStringExtra("log_message")
                    val timeStamp = Utilities.getTimeStamp()
                    val message = String.format(Locale.US, "%1\$s - Log:  %2\$s", timeStamp, logMessage)
                    obdController.updateUIText("onReceive: $message")
                }
            }
        }
    private val mMessageListener: IUsbConnection.MessageListener = object : IUsbConnection.MessageListener {
        // Keeps the last dialog built in onException for a NoEsnException.
        private var mDialog: AlertDialog? = null

        // Marks streaming before any report arrives, then asks the connection to start sending
        // messages, which later reach onStatusMessageReceived.
        override fun onConnectionSuccess() {
            obdController.streaming = true
            obdController.updateUIText("Connected")
            obdController.updateStatus("connected")
            startMessages()
        }

        override fun onConnectionFailure() {
            obdController.streaming = false
            obdController.updateUIText("Connection Failed")
            obdController.updateStatus("notInRange")
        }

        // The manual flag is not read, so a requested close and an unrequested one are reported
        // the same way.
        override fun onConnectionClosed(manual: Boolean) {
            obdController.streaming = false
            obdController.updateUIText("Disconnected")
            obdController.updateStatus("disconnected")
        }

        // Writes the stack trace to the UI one frame per line. A NoEsnException leaves the
        // connection open and offers to install the firmware bundled as a raw resource; every
        // other exception closes the connection.
        override fun onException(ex: Exception) {
            obdController.streaming = false
            obdController.updateUIText("Error detected.  Closing connection.  View logs for details.")
            obdController.updateUIText("Stack Trace -->")
            for (stackTraceElement: StackTraceElement in ex.stackTrace) {
                obdController.updateUIText(stackTraceElement.toString())
            }
            obdController.updateUIText("<-- Stack Trace")
            if (ex is NoEsnException) {
                mDialog = AlertDialog.Builder(activity)
                    .setMessage("Unable to check for an update.  Do you want to install the default update?")
                    .setPositiveButton("Yes") { dialog: DialogInterface, _: Int ->
                        mStConnection?.startFirmwareUpdate(R.raw.st20_plus_026_20180704)
                        dialog.dismiss()
                    }
                    .setNegativeButton("No") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .create()
                mDialog?.run {
                    try {
                        show()
                    } catch (what: Exception) {
                    }
                }
            } else {
                mStConnection?.closeConnection(true)
            }
        }

        // Each known code appends at most one text, and the UI always gets a "Firmware: " line, so
        // codes 2, 3 and any unlisted code produce that prefix with nothing after it. The dialogs
        // for 5 and 7 make the next step, download or install, wait for the user's choice.
        override fun onFirmwareUpgradeStatusChange(newStatus: Int) {
            val progressString = StringBuilder()
            when (newStatus) {
                4 -> progressString.append("Checking for update")
                10 -> progressString.append("Update Check failed.")
                5 -> {
                    progressString.append("Update available")
                    AlertDialog.Builder(activity)
                        .setMessage("Update available.  Do you want to download the update now?")
                        .setNegativeButton("No") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .setPositiveButton("Download Now") { dialog: DialogInterface, _: Int ->
                            mStConnection?.downloadUpdate()
                            dialog.dismiss()
                        }
                        .show()
                }
                7 -> {
                    progressString.append("Update Downloaded.")
                    AlertDialog.Builder(activity)
                        .setMessage("Update downloaded.  Do you want to install the update now?")
                        .setNegativeButton("No") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .setPositiveButton("Install Now") { dialog: DialogInterface, _: Int ->
                            mStConnection?.startFirmwareUpdate()
                            dialog.dismiss()
                        }
                        .show()
                }
                8 -> progressString.append("Update Download failed.")
                6 -> progressString.append("Update not necessary")
                // The status code itself becomes the result that is sent to the server if the user
                // agrees.
                2, 3 -> showSendResultDialog(
                    newStatus
                )
                11 -> progressString.append("Update Result Sent.")
                12 -> progressString.append("Failed to send the update result to the server.")
            }
            obdController.updateUIText("Firmware: $progressString")
        }

        // Only messages whose text starts with "ReportMessage" are handled; any other status
        // message is ignored.
        override fun onStatusMessageReceived(stMessage: IStMessage?) {
            stMessage?.run {
                if (toString().startsWith("ReportMessage")) {
                    try {
                        // Every occurrence of "ReportMessage" is removed and the rest must parse
                        // as a JSON object. A missing key or bad value throws JSONException
                        // partway through, leaving fields already assigned with new values and
                        // later ones unchanged.
                        val json = JSONObject(stMessage.toString().replace("ReportMessage", ""))
                        obdController.addRawStream(json.toString())
                        // The first report while streaming is off switches it on and reports
                        // "streamStarted" once, so a report stream counts as live even without
                        // onConnectionSuccess.
                        if (!obdController.streaming) {
                            obdController.streaming = true
                            obdController.doInBackground = true
                            obdController.updateStatus("streamStarted")
                        }
                        // The old state is saved before overwriting so that only a transition
                        // triggers a disconnect. A change from 1 to 0 reports "disconnect" and
                        // closes the connection, while a later report that is again 0 does nothing
                        // more.
                        val engineState = obdController.streamBean.engineStatus
                        obdController.streamBean.engineStatus = json.getInt("mEventState")
                        if (engineState != obdController.streamBean.engineStatus &&
                            obdController.streamBean.engineStatus == 0 &&
                            mStConnection != null) {
                            obdController.updateStatus("disconnect")
                            mStConnection?.closeConnection(true)
                        }
                        obdController.streamBean.vin = json.getString("mVin")
                        obdController.streamBean.rpm = json.getInt("mRpm")
                        // -1 stands for a speed string that Calculation.isInteger rejects, so
                        // getInt is never tried on it. The odometer below uses -1L the same way
                        // when Calculation.isLong rejects its string.
                        obdController.streamBean.speed =
                            if (Calculation.isInteger(json.getString("mSpeed"))) json.getInt(
                                "mSpeed"
                            ) else (-1)
                        obdController.streamBean.odometer =
                            if (Calculation.isLong(json.getString("mOdometer"))) json.getLong("mOdometer") else (-1L)
                        obdController.streamBean.engineHours = json.getDouble("mEngineHours")
                        // Trip time arrives as "h:m:s"; unparsable parts count as zero
                        val tripTime = json.getString("mTripTime").split(":")
                        // A value with fewer than three colon-separated parts counts the missing
                        // parts as zero as well.
                        val hours = (tripTime.getOrNull(0)?.toIntOrNull() ?: 0) * 3600
                        val minutes = (tripTime.getOrNull(1)?.toIntOrNull() ?: 0) * 60
                        val seconds = (tripTime.getOrNull(2)?.toIntOrNull() ?: 0)
                        // For example, "1:02:30" gives 3600 + 120 + 30 = 3750 seconds, which
                        // becomes 62.5 minutes after the division by 60.
                        val totalSeconds = hours + minutes + seconds
                        obdController.streamBean.tripTime = totalSeconds.toDouble() / 60
                        obdController.streamBean.utcDate = json.getString("mDate")
                        obdController.streamBean.utcTime = json.getString("mTime")
                    } catch (e: JSONException) {
                        ErrorLog.jErrorLog(e)
                    }
                    // Placed after the try, so the full message text is stored even when JSON
                    // parsing failed.
                    obdController.addRawStream(stMessage.toString())
                }
            }
        }

        override fun onBootloaderMessageReceived(message: String) {
        }

        override fun onFirmwareUpdateProgress(updateProgressMessage: UpdateProgressMessage) {

        }

        override fun onReportMessageErrorReceived() {

        }

        override fun onResendMaximumAttemptExceeded() {

        }
    }

    private var mEnvironment = 1
    private val mWriteLogsToFile = true
    /**
     * Requests an update check with a raw command string rather than a Commands helper.
     */
    private fun checkForUpdate() {
        // The name taken from the current thread's stack trace is used only in the enter and exit
        // log lines, as in the methods below.
        val methodName: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        obdController.updateUIText("Checking firmware update")
        mStConnection?.sendCommand("check_for_update")
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun startMessages() {
        val methodName: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        mStConnection?.startReceivingMessages()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Returns true whether or not a connection exists to carry the command.
     */
    fun setVin(vin: String): Boolean {
        val methodName: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        mStConnection?.sendCommand(Commands.getSetVinCommand(vin))
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return true
    }

    /**
     * Registers the log receiver on every call. The first call builds the StConnection from the
     * app's package name, its version name (left empty if the lookup fails) and the stored "uuid"
     * preference (empty by default). Later calls reuse it and attach the listener again through
     * getConnection.
     */
    fun scanForELD() {
        val methodName: String =
            Thread.currentThread().stackTrace[2].methodName

        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        registerReceiver()
        if (mStConnection == null) {
            val packageName = activity.packageName
            var versionName = ""
            try {
                val info = activity.packageManager.getPackageInfo(packageName, 0)
                versionName = info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ErrorLog.mErrorLog(e)
            }
            mStConnection = StConnection(
                activity,
                mMessageListener,
                packageName,
                versionName,
                appController.prefManager.get("uuid", ""),
                mWriteLogsToFile,
                mEnvironment
            )
        } else {
            mStConnection?.getConnection(mMessageListener, mWriteLogsToFile)
        }
        // When a last command is held, it is handed to the connection after it is created or
        // reattached.
        mLastSentCommand?.run {
            mStConnection?.setLastSentCommand(this)
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Only stops message reception. The connection object and the log receiver are kept, so a
     * later scanForELD reuses them.
     */
    fun disconnectELD() {
        val methodName: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        mStConnection?.stopReceivingMessages()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Sends the library's go-download command; without a connection nothing is sent.
     */
    fun updateFirmware() {
        val methodName: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        mStConnection?.sendCommand(Commands.getGoDownloadCommand())
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    private fun registerReceiver() {
        // Uses the activity captured at construction as the context for both registration and
        // unregistration.
        mFtdiLogMessageReceiver.register(activity, IntentFilter("Action_Ftdi_Broadcast"))
    }

    private fun unregisterReceiver() {
        mFtdiLogMessageReceiver.unregister(activity)
    }

    /**
     * The positive choice sends resultCode, which here is firmware status 2 or 3 from
     * onFirmwareUpgradeStatusChange.
     */
    private fun showSendResultDialog(resultCode: Int) {
        AlertDialog.Builder(activity)
            .setMessage("Do you want to send the result of the update to the server?")
            .setPositiveButton("YES") { dialog: DialogInterface, _: Int ->
                mStConnection?.sendUpdateResult(resultCode)
                dialog.dismiss()
            }
            .setNegativeButton("No") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }
}
