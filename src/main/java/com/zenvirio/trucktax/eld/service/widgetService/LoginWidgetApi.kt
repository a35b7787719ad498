/*
 * Logs the stored user out through the Volley queue: v1Logout reads the logged-in user and the
 * stored uuid, builds a request body from them, and posts it to the logout endpoint. Either
 * response clears the local login through LoginWidgetHandler and reports "success" to the optional
 * callback, so callers always see the same status.
 */
package com.zenvirio.trucktax.eld.service.widgetService

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.common.PrefManager
import com.zenvirio.trucktax.eld.dbHelper.widgetHandler.LoginWidgetHandler
import com.zenvirio.trucktax.eld.service.VolleyRequest
import org.json.JSONException
import org.json.JSONObject

class LoginWidgetApi(val context: Context) {

    private val className: String = javaClass.simpleName

    /**
     * Forms the login JSON from the stored uuid, empty when unset, and the logged-in user's id.
     */
    fun checkUserExist() {
        val uuid = PrefManager(context).get("uuid", ""/*default*/)
        val userId = LoginWidgetHandler(context).getLoginUserId()
        Common().formLoginJson(userId, uuid)
    }

    private var callBack: CallBack? = null

    fun v1Logout(callBack : CallBack? = null) {
        // Takes one frame of the current stack trace as the method name used in the log lines and
        // handed to the request queue.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        this.callBack = callBack
        var requestParams: JSONObject = JSONObject()
        try {
            val loginUser = LoginWidgetHandler(context).getLoginUser()
            val prefManager = PrefManager(context)
            val uuid = prefManager.get("uuid", ""/*default*/)
            // With no logged-in user, each ?. lookup yields null, which toString sends as the text
            // "null".
            requestParams = Common().formLoginJson(loginUser?.get("loginId").toString(), uuid)
            // The inner catch lets the outer block finish, and if formLoginJson itself throws, the
            // empty JSONObject created above is sent instead.
            try {
                requestParams.put("userId", loginUser?.get("userId").toString())
                requestParams.put("unIdentifiedStatus", false)
                requestParams.put("companyId", loginUser?.get("companyId").toString())
            } catch (e: JSONException) {
                ErrorLog.mErrorLog(e)
            }
        } catch (e: JSONException) {
            ErrorLog.mErrorLog(e)
        }
        val url = Configurations.API_PATH + "v5/applogout"
        Log.d(Common.LOG_TAG, "App Logout Request: $requestParams")
        // The local logout happens whether or not the server request succeeds
        val jsonRequest = JsonObjectRequest(Request.Method.POST, url,requestParams,
            { response ->
                LoginWidgetHandler(context).logout()
                callBack?.onResponse("success")
            },
            {error ->
                ErrorLog.vErrorLog(error)
                // The error is only logged, and the outcome then matches the success path.
                LoginWidgetHandler(context).logout()
                callBack?.onResponse("success")
            })
        VolleyRequest(this@LoginWidgetApi.context).addToRequestQueue(jsonRequest, methodName)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    interface CallBack{
        fun onResponse(status: String)
    }
}
