/*
 * Sends a vehicle's ELD setup to the server and reads it back, both through one Retrofit interface
 * that is built on first use. Each request is queued asynchronously with this object as its
 * callback, and the call field holds whichever request was sent last. Results reach the optional
 * ResponseCallback as a success flag, a message and an optional data string, from both onResponse
 * and onFailure.
 */
package com.zenvirio.trucktax.eld.service

import android.util.Log
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.form.FleetForm
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes
import com.zenvirio.trucktax.eld.service.retrofit.ApiClient
import com.zenvirio.trucktax.eld.service.retrofit.api.EldSetupInterface
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EldSetupApi(val appController: AppController, var responseCallback: ResponseCallback? = null) : Callback<ResponseBody> {
    private val className: String = this.javaClass.simpleName
    private var setupInterface: EldSetupInterface? = null
    /**
     * Reassigned by each request method; since it is lateinit, reading it before either method has
     * run throws.
     */
    private lateinit var call: Call<ResponseBody>

    fun saveSetupDetails(eldType:ELDTypes, ssid:String, vehicle:FleetForm){
        val method = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + method)
        val jsonObject = JSONObject()
        jsonObject.put("ssid",ssid)
        jsonObject.put("vehicleId",vehicle.fleetId)
        // eldType is sent as the constant's name, such as GENX, not as its numeric code.
        jsonObject.put("eldType",eldType.toString())

        val uuid = appController.prefManager["uuid", ""]
        // Credentials are read from preferences on every request, so values saved after this
        // object was created are still used.
        val authToken = appController.prefManager["authToken", ""]
        call = eldSetupInterface.saveDetails(uuid,authToken,jsonObject)
        call.enqueue(this)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + method)
    }

    fun getSetupDetails(){
        val method = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + method)
        val uuid = appController.prefManager["uuid", ""]
        val authToken = appController.prefManager["authToken", ""]
        call = eldSetupInterface.getDetails(uuid,authToken)
        call.enqueue(this)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + method)
    }

    private val eldSetupInterface: EldSetupInterface
        get() {
            // Built once with 10000L passed to ApiClient.getClient, then reused by every later
            // request on this instance.
            if (setupInterface == null) setupInterface = ApiClient.getClient(10000L).create(EldSetupInterface::class.java)
            return setupInterface!!
        }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val method = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + method)
        // The HTTP status is stored globally before any parsing, so it is set even when the body
        // later fails to parse.
        AppController.status = response.code().toString()
        try {
            if (response.code() == 200) {
                val responseBody = String(response.body()!!.bytes())
                val jsonObject = JSONObject(responseBody)
                if (responseCallback!=null)
                    // Success needs both HTTP 200 and a body code of 200. A missing message throws
                    // JSONException, which is logged below, and the callback is then not called.
                    // Data is optional and passed as null when it is absent.
                    responseCallback!!.onResponse(jsonObject.has("code") && jsonObject.getInt("code") == 200,jsonObject.getString("message"),if (jsonObject.has("Data")) jsonObject.getString("Data") else null)
            } else {
                if (responseCallback!=null)
                    // Any other HTTP status reports a fixed message with no data.
                    responseCallback!!.onResponse(false,"Unknown error",null)
            }
        } catch (e: JSONException) {
            ErrorLog.jErrorLog(e)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + method)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val method = Thread.currentThread().stackTrace[2].methodName
        Log.i(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + method)
        if (responseCallback!=null)
            // Network or conversion failures report the exception's localized message, or an empty
            // one when it has none.
            responseCallback!!.onResponse(false,t.localizedMessage?:"",null)
        Log.i(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + method)
    }

    interface ResponseCallback{
        fun onResponse(success:Boolean,message:String,data:String?)
    }

}
