/*
 * Sends stored GPS tracking rows to the server one at a time and records the result of each.
 * sendLog reads the next row from GPSTrackingHelper, renames engineStatus to status, shortens the
 * keys with JsonKeysV6 and enqueues a Retrofit call whose callback is this object. Two fields in
 * Common are shared between the send and the reply: currentSyncId holds the row in flight, so a
 * repeated sendLog does not send it twice, and pushGPSTrackingLog holds a status string. A 200
 * reply marks the row and AppController.pushNextGPSLog moves on at once; any other code, a parse
 * error or a network failure clears currentSyncId and calls checkNextGPSLog after 60000 ms.
 */
package com.zenvirio.trucktax.eld.service

import android.util.Log
import com.android.volley.VolleyLog
import com.zenvirio.eld.attributes.JsonKeysV6
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.dbHelper.GPSTrackingHelper
import com.zenvirio.trucktax.eld.service.retrofit.ApiClient
import com.zenvirio.trucktax.eld.service.retrofit.api.GPSPushInterface
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements Callback and passes itself to enqueue, so onResponse and onFailure below handle the
 * replies to the calls made in sendLog.
 */
class GPSTrackingApi(private val appController: AppController) : Callback<ResponseBody> {

    private val className = javaClass.simpleName
    /**
     * Built once in init; it supplies the next row to send and stores the server's verdict for
     * that row.
     */
    private val gpsTrackingHelper: GPSTrackingHelper
    /**
     * Stays null until getGpsPushInterface first builds it, and is reused after that.
     */
    private var gpsPushInterface: GPSPushInterface? = null
    /**
     * Assigned in sendLog only when a row is actually sent.
     */
    private lateinit var call: Call<ResponseBody>

    init {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        gpsTrackingHelper = GPSTrackingHelper(appController)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    fun sendLog() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.i(
            Common.LOG_TAG + " Sync",
            Constants.LOG_ENTER + className + " - " + methodName
        )
        try {
            val request: JSONObject? = gpsTrackingHelper.nextGPSTrackingLog
            // Stamped on every pass, even when there is nothing to send or the row is already in
            // flight.
            Common.pushLastGPSTrackingLog = System.currentTimeMillis()
            // The next row is sent only if it differs from the one awaiting a reply. For example,
            // if row 42 was sent (currentSyncId = 42) and sendLog runs again before the reply, row
            // 42 comes back again and takes the second branch. A missing gps_track_id throws and
            // lands in the catch.
            if (request != null && request.getLong("gps_track_id") != Common.currentSyncId) {
                Common.pushGPSTrackingLog =
                    CommonKt.updateSyncStat(Common.pushGPSTrackingLog, "sending")
                // Set before enqueue, so any call to sendLog made while the reply is pending sees
                // this row as in flight.
                Common.currentSyncId = request.getLong("gps_track_id")
                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG,
                    "v5/saveVehicleLatLongDetails-->Old Request: $request"
                )
                // The stored row keeps the engine state under engineStatus, but the sent body
                // carries it under status.
                request.put("status", request.get("engineStatus"))
                request.remove("engineStatus")
                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG,
                    "v5/saveVehicleLatLongDetails-->Reversed Request: $request"
                )
                // The reply comes back with short keys as well, and onResponse turns them back
                // with reverseJsonKey.
                val minimizedRequest = JsonKeysV6.minimizeJsonKey(request)
                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG,
                    "v5/saveVehicleLatLongDetails-->Minimized Request: $minimizedRequest"
                )

                // Both headers come from preferences and fall back to "" when unset.
                call = getGpsPushInterface().saveVehicleLatLongDetails(
                    appController.prefManager.get("uuid", ""),
                    appController.prefManager.get("authToken", ""),
                    minimizedRequest
                )
                // Asynchronous: sendLog returns at once, and the result arrives later in
                // onResponse or onFailure.
                call.enqueue(this)

                Common.pushedGPSTrackingLogTime = System.currentTimeMillis()
                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG,
                    "GPSID Req: ${minimizedRequest.getString("74")}|${minimizedRequest.getString("153")}"
                )
            } else if (request != null && request.getLong("gps_track_id") == Common.currentSyncId) {
                // The same row is still awaiting its reply, so only the status is refreshed and no
                // second call is made.
                Common.pushGPSTrackingLog = "sending"
            } else {
                // No row was returned, so there is nothing left to push.
                Common.pushGPSTrackingLog = "empty"
            }
        } catch (ex: Exception) {
            // Any exception is logged and swallowed; values already written to Common before it
            // stay as they are.
            ErrorLog.mErrorLog(ex)
        }
        if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.i(
            Common.LOG_TAG + " Sync",
            Constants.LOG_EXIT + className + " - " + methodName
        )
    }

    /**
     * Creates the Retrofit interface on first use and returns the cached one after that.
     */
    private fun getGpsPushInterface(): GPSPushInterface {
        if (gpsPushInterface == null) {
            gpsPushInterface = ApiClient.getClient(30000L).create(
                GPSPushInterface::class.java
            )
        }
        return gpsPushInterface!!
    }

    /**********************************************************************************************************************************************
     *************************************************************Response Method******************************************************************
     **********************************************************************************************************************************************/

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.i(
            Common.LOG_TAG + " Sync",
            Constants.LOG_ENTER + className + " - " + methodName
        )
        // The raw HTTP code is published as a string for the rest of the app, for both 200 and
        // non-200 replies.
        AppController.status = response.code().toString()
        try {
            if (response.code() == 200) {
                // Any 200 body that is empty or not JSON throws here: the row stays unmarked and
                // is retried after 60000 ms, as with a non-200 reply.
                val minimizedResponse =
                    JSONObject(String(response.body()!!.bytes(), Charsets.UTF_8))
                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG,
                    "GPSID Res: ${minimizedResponse.getString("74")}"
                )
                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG,
                    "v5/saveVehicleLatLongDetails-->Minimized Response: $minimizedResponse"
                )
                val reversedResponse = JsonKeysV6.reverseJsonKey(minimizedResponse)
                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG,
                    "v5/saveVehicleLatLongDetails-->Reversed Response: $reversedResponse"
                )

                // A "success" status stores "complete" with the server id; any other status stores
                // "error" with id 0. For example, {status: success, gps_track_id: 42, id: 900}
                // marks row 42 complete with 900. The result only feeds the log below.
                val updateGPSStatus = gpsTrackingHelper.updateGPSLog(
                    if (reversedResponse.getString("status") == "success") "complete" else "error",
                    reversedResponse.getLong("gps_track_id"),
                    if (reversedResponse.getString("status") == "success") reversedResponse.getLong("id") else 0L
                ) > 0L

                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG + " Sync",
                    "Sync Result GPS : " + updateGPSStatus
                )

                Common.pushGPSTrackingLog =
                    CommonKt.updateSyncStat(Common.pushGPSTrackingLog, "complete")
                if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.d(
                    Common.LOG_TAG + " Sync",
                    "Push Result GPS : " + Common.pushGPSTrackingLog
                )

                // Goes straight on to the next row with no delay after a 200 reply, whatever
                // status the server returned.
                appController.pushNextGPSLog()
            } else {
                // For any code other than 200 the row is not marked. After 60000 ms the in-flight
                // id is cleared, so the same row can be sent again.
                val handler = appController.handler
                handler.postDelayed({
                    Common.currentSyncId = 0L
                    Common.pushGPSTrackingLog =
                        CommonKt.updateSyncStat(Common.pushGPSTrackingLog, "complete")
                    appController.checkNextGPSLog()
                }, 60000L)
            }
        } catch (e: Exception) {
            ErrorLog.mErrorLog(e)
            // Same delayed release as a non-200 reply, so a bad 200 body is retried about once a
            // minute.
            appController.handler.postDelayed({
                Common.currentSyncId = 0L
                Common.pushGPSTrackingLog =
                    CommonKt.updateSyncStat(Common.pushGPSTrackingLog, "complete")
                appController.checkNextGPSLog()
            }, 60000L)
        }
        if (Configurations.SHOW_LOGCAT_GPS_SYNC) Log.i(
            Common.LOG_TAG + " Sync",
            Constants.LOG_EXIT + className + " - " + methodName
        )
    }

    /**
     * Called when no HTTP reply was received at all, for example when there is no connection.
     */
    override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + className + " - " + methodName)
        Log.d(
            Common.LOG_TAG + " Sync",
            "v5/saveVehicleLatLongDetails Error Push: " + error.localizedMessage
        )
        VolleyLog.e(Common.LOG_TAG + " Response Error", "v5/saveVehicleLatLongDetails VolleyError", error.cause)
        // Messages that contain any of these three connection phrases set status to "400"; any
        // other message leaves the last status unchanged.
        if (error.message != null) {
            if (error.message!!.contains("UnknownHostException")) AppController.status = "400"
            else if (error.message!!.contains("ConnectException")) AppController.status = "400"
            else if (error.message!!.contains("Failed to connect to")) AppController.status = "400"
        }
        ErrorLog.mErrorLog(error)
        // The flag is released at once, but the next check waits 60000 ms, which limits retries to
        // about one per minute while offline. The row is no longer in flight, so it is sent again.
        Common.currentSyncId = 0L
        Common.pushGPSTrackingLog =
            CommonKt.updateSyncStat(Common.pushGPSTrackingLog, "complete")
        val handler = appController.handler
        handler.postDelayed({ appController.checkNextGPSLog() }, 60000L)
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + className + " - " + methodName)
    }
}
