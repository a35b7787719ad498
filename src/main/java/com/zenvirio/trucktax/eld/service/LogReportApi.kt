/*
 * Asks the server to email a driver's log report for a time range. share builds a request from the
 * driver's userId, the two times, the report types and the email address, shortens the keys with
 * JsonKeysV6 and posts it to API_PATH + "emailShare" as a Volley request carrying uuid and
 * auth-token headers. The status from the reply, with its keys turned back, goes to the optional
 * CallBack. On a network or HTTP error the reply is only logged and the callback is not called.
 */
package com.zenvirio.trucktax.eld.service

import android.util.Log
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.zenvirio.eld.attributes.JsonKeysV6
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import org.json.JSONException
import org.json.JSONObject

/**
 * When callBack is null, replies are only logged.
 */
class LogReportApi(
    private val appController: AppController,
    private val callBack: CallBack?
) {

    internal val className = "LogReportApi"

    /**
     * Receives the "status" string from the server reply, with its keys already turned back.
     */
    interface CallBack {
        fun onResponse(status: String)
    }

    fun share(email: String, types: String, fromTime: Long, toTime: Long) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        // A var because it is replaced by the minimized copy below.
        var request = JSONObject()

        try {
            request.put("userId", appController.driverDetails["userId"])
            request.put("fromDate", fromTime)
            request.put("toDate", toTime)
            request.put("type", types)
            request.put("email", email)
        } catch (e: JSONException) {
            ErrorLog.jErrorLog(e)
        }
        Log.d(Common.LOG_TAG, "emailShare-Request Maximized->:" + (request))
        request = JsonKeysV6.minimizeJsonKey(request)
        Log.d(Common.LOG_TAG, "emailShare-Request Minimized->:$request")

        val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST, Configurations.API_PATH + "emailShare", request,
            { minimizedResponse ->
                Log.d(Common.LOG_TAG, "emailShare-Response Minimized->:" + minimizedResponse)
                val response = JsonKeysV6.reverseJsonKey(minimizedResponse)
                Log.d(Common.LOG_TAG, "emailShare-Response Maximized->:" + response)
                try {
                    // A reply without "status" throws here and is logged, so the callback is not
                    // called.
                    callBack?.onResponse(response.getString("status"))
                } catch (e: JSONException) {
                    ErrorLog.jErrorLog(e)
                }
            },
            { error: VolleyError ->
                Log.d(Common.LOG_TAG, "emailShare-Response Error->:" + error)
                // The caller gets no status for a failed request; the error is only logged.
                ErrorLog.vErrorLog(error)
            }
        ) {
            /**
             * Passing some request headers
             */
            override fun getHeaders(): Map<String, String> {
                // Volley reads these headers when it sends the request, so the values are taken
                // from preferences at that moment and are "" when unset.
                val params = HashMap<String, String>()
                params["User-MAC"] =
                    appController.prefManager["uuid", ""]
                params["Auth_Token"] =
                    appController.prefManager["authToken", ""]
                Log.d(
                    Common.LOG_TAG,
                    "emailShare-Tokens->:" +
                            "\nUser-MAC:" + appController.prefManager["uuid", ""]
                )
                return params
            }
        }
        // The request is queued and runs asynchronously, so share returns before any reply and the
        // result reaches the caller only through callBack.
        appController.addToSubmissionQueue(jsonObjectRequest, methodName)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }
}
