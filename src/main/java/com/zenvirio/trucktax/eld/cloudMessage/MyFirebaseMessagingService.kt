/*
 * Receives Firebase Cloud Messaging tokens and messages and passes them into the app. A new token
 * is kept in the companion field and posted with the driver's user id to the server. An incoming
 * message is routed by its "module" data value to one of three handlers. A message carrying
 * "slotValue" and "userId" records one or two duty-status events through the AppController and
 * then refreshes the dashboard. One instance is kept in the companion object, so the system-built
 * service and instances from getInstance share one AppController reference, and both outgoing
 * requests go through the controller's Volley queue with the same two preference-based headers.
 */
package com.zenvirio.trucktax.eld.cloudMessage

import android.util.Log

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.activity.DashboardActivity
import com.zenvirio.trucktax.eld.bean.enums.EventType
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog

import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService {
    /**
     * Null until it is set by getInstance or the second constructor, copied from the kept
     * instance, or filled from the application in onMessageReceived.
     */
    private var appController: AppController? = null

    /**
     * Empty constructor definition
     */
    constructor() {
        // The first instance built becomes the kept one. Any later instance, such as one built by
        // the system to deliver messages, copies the kept instance's controller, which may still
        // be null at that moment.
        if (mInstance == null) mInstance = this else appController = mInstance!!.appController
        // Runs on every construction, so FCM auto-initialisation is switched on each time.
        enableFCMAutoEnable()
    }

    /**
     * Constructor definition
     *
     * @param appController AppController instance
     */
    constructor(appController: AppController) : this() {
        // Runs after the empty constructor, so this value replaces whatever that constructor
        // copied from the kept instance.
        this.appController = appController
    }

    override fun onNewToken(token: String) {
        // The token is stored in the companion field first because sendRegistrationToServer reads
        // it from there.
        token.also { MyFirebaseMessagingService.token = it }
        sendRegistrationToServer()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i(Common.LOG_TAG, "From: ${remoteMessage.from}")
        // Check if message contains a data payload.
        val data: Map<String, String> = remoteMessage.data
        val notification = remoteMessage.notification
        Log.i(Common.LOG_TAG, "Remote data: $data")
        Log.i(Common.LOG_TAG, "Remote notification: $notification")
        // A missing or unknown module leaves the module handling below skipped
        val module: FirebaseModules? = FirebaseModules.values().firstOrNull { it.name == data.get("module") }
        // Routing runs independently of the slot check below, so one message can both reach a
        // handler and record a duty status.
        when (module) {
            FirebaseModules.MODULE_LOAD_SHEET -> LoadSheetMessageHandler(appController!!).handle(
                data
            )
            FirebaseModules.MODULE_EVENT_LOGS -> EventMessageHandler(appController!!).handle(data)
            FirebaseModules.MODULE_REQUEST_DB -> RequestDbMessageHandler(appController!!).handle(
                data
            )
            else -> {}
        }

        // Both keys must be present, but userId is only logged and is not compared with the stored
        // driver.
        if (data.containsKey("slotValue") && data.containsKey("userId")) {
            try {
                val sSlotValue = data.get("slotValue")
                val userId = data.get("userId")
                Log.d(Common.LOG_TAG, "sSlotValue: $sSlotValue; userId: $userId")
                // Falls back to the Application object, which the cast requires to be an
                // AppController.
                if (appController == null) {
                    appController = (application as AppController)
                }
                var eventType: EventType? = null
                var followUpEventType: EventType? = null
                // Values match exactly and case-sensitively, and "on duty" maps to the same type
                // as "on duty not driving". An unlisted value leaves eventType null, so nothing is
                // recorded. Yard moves and personal use also set a second event, which returns the
                // driver to on duty not driving or to off duty.
                when (sSlotValue) {
                    "default" -> eventType = EventType.Default
                    "off duty" -> eventType = EventType.OffDuty
                    "sleeper berth" -> eventType = EventType.SleeperBerth
                    "driving" -> eventType = EventType.Driving
                    "on duty not driving" -> eventType = EventType.OdNotDriving
                    "yard moves" -> {
                        eventType = EventType.YardMoves
                        followUpEventType = EventType.OdNotDriving
                    }
                    "personal use" -> {
                        eventType = EventType.PersonalUse
                        followUpEventType = EventType.OffDuty
                    }
                    "on duty" -> eventType = EventType.OdNotDriving
                    // Add a default case if needed to handle unknown values
                }
                if (eventType != null) {
                    //eds
                    val driverDetails = JSONObject(appController!!.getDriverDetails().toString())
                    Log.d(Common.LOG_TAG, "DriverDetails: $driverDetails")
                    // For each event, readings are set for its type and then initEventEds is
                    // called, in that order.
                    appController!!.getStEventDutyStatusEds().setOtherReadings(
                        driverDetails,
                        eventType
                    )
                    appController!!.getStEventDutyStatusEds().initEventEds()
                    // For "yard moves", this records YardMoves and then OdNotDriving, one after
                    // the other.
                    if (followUpEventType != null) {
                        appController!!.getStEventDutyStatusEds().setOtherReadings(
                            driverDetails,
                            followUpEventType
                        )
                        appController!!.getStEventDutyStatusEds().initEventEds()
                    }
                    // the HOS log the dashboard shows is read again, as after a status change on the device
                    appController!!.updateLogSetForViolation()

                    // Only the dashboard is refreshed, and any other screen in front is left as it
                    // is.
                    if (appController?.currentActivity is DashboardActivity) {
                        (appController!!.currentActivity as DashboardActivity).refreshLogUI()
                    }
                }
            } catch (e: JSONException) {
                // Only JSONException is caught, so other exceptions from this block propagate.
                ErrorLog.mErrorLog(e)
            }
        }
    }

    /**
     * This method will be used to send the FCM request with the JSONObject parameter.
     *
     * @param to      the mobile id to which the request have to be sent.
     * @param request the Jsonobject of the request to be sent to each receiver.
     */
    fun sendPushNotification(to: String, request: JSONObject) {
        // Index 2 is the caller of this method, and its name tags the queued request.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        // Framing the json object to be sent
        val jsonObject = JSONObject()
        try {
            jsonObject.put("to", to)
            jsonObject.put("request", request)
        } catch (e: Exception) {
            ErrorLog.mErrorLog(e)
        }

        // getting the URL to send the request
        val API_PATH: String = Configurations.API_PATH + "v5/savePushNotification"
        Log.d(Common.LOG_TAG, "v5/savePushNotification-Request->$API_PATH\n${jsonObject}")

        // An anonymous subclass lets getHeaders be overridden, and Volley calls it when the
        // request is sent, so the preferences are read then.
        val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
            Method.POST, API_PATH, jsonObject,
            Response.Listener<JSONObject?> { response ->
                Log.i(
                    Common.LOG_TAG,
                    "v5/savePushNotification" + " -Firebase Request sent successfully-> $response"
                )
            },
            Response.ErrorListener { error ->
                Log.i(
                    Common.LOG_TAG, "v5/savePushNotification" + " -Error Response-> " + error!!
                        .message
                )
                ErrorLog.mErrorLog(error)
            }) {
            override fun getHeaders(): Map<String, String> {
                // A missing preference or a null controller gives an empty header value rather
                // than dropping the header.
                val uuid: String = appController?.prefManager?.get("uuid", "") ?: ""
                val authToken: String = appController?.prefManager?.get("authToken", "") ?: ""
                Log.d("Headers: ", "User-MAC: $uuid")
                val headers: MutableMap<String, String> = HashMap()
                headers["User-MAC"] = uuid
                headers["Auth_Token"] = authToken
                return headers
            }
        }

        //Adding the volley request for JSON format request.
        appController!!.addToRequestQueue(jsonObjectRequest, methodName)
    }

    /**
     * Firebase is asked only when no token is held. The result is stored but not sent to the
     * server here, and a failed task leaves the token null.
     */
    fun refreshToken() {
        if (token == null) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@addOnCompleteListener
                    }
                    // Get new FCM registration token
                    token = task.result
                }
        }
    }

    /**
     * <h1>Method definition</h1>
     * Sends the current FCM token of the driver to the server
     */
    fun sendRegistrationToServer() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER}$className - ${methodName}")
        // Nothing is sent without driver details, so a token that arrives earlier stays only in
        // the companion field until this is called again.
        if (appController?.getDriverDetails() != null) {
            val json = JSONObject()
            try {
                // If userId is missing, getString throws and the error is logged. The request then
                // goes out with an empty body, because the later puts are skipped.
                json.put("userId", appController?.getDriverDetails()!!.getString("userId"))
                // A null token leaves appId out of the body, since org.json's put with null
                // removes the key.
                json.put("appId", token)
                json.put("appType", "Android")
            } catch (e: Exception) {
                ErrorLog.mErrorLog(e)
            }
            Log.d(Common.LOG_TAG, json.toString())
            val url: String = Configurations.API_PATH + "v5/saveMobileNotificationDetails"
            val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
                Method.POST,
                url,
                json,
                Response.Listener<JSONObject> { response: JSONObject ->
                    Log.i(
                        Common.LOG_TAG,
                        "Firebase Token updated successfully: $response"
                    )
                },
                Response.ErrorListener { error: VolleyError? ->
                    ErrorLog.vErrorLog(error!!)
                    Log.i(Common.LOG_TAG, "Firebase Token update error")
                    ErrorLog.mErrorLog(
                        error!!
                    )
                }) {
                override fun getHeaders(): Map<String, String> {
                    val uuid: String = appController?.prefManager?.get("uuid", "") ?: ""
                    val authToken: String =
                        appController?.prefManager?.get("authToken", "") ?: ""
                    Log.d("Headers: ", "User-MAC: $uuid")
                    val headers: MutableMap<String, String> =
                        HashMap()
                    headers["User-MAC"] = uuid
                    headers["Auth_Token"] = authToken
                    return headers
                }
            }
            appController?.addToRequestQueue(jsonObjectRequest, methodName)
        }
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT}$className - ${methodName}")
    }

    /**
     * Method definition to enable FCM auto enable to support FCM
     * @param autoEnable boolean as true(default), false
     */
    private fun enableFCMAutoEnable(autoEnable: Boolean = true) {
        FirebaseMessaging.getInstance().isAutoInitEnabled = autoEnable
    }

    /**
     * Holds state shared by every instance: the current token and the single kept instance.
     */
    companion object {
        /**
         * Public, so onNewToken, refreshToken and sendRegistrationToServer all read and write this
         * one value.
         */
        var token: String? = null
        private var mInstance: MyFirebaseMessagingService? = null
        private val className: String = "FCM Service"

        /**
         * Method definition to get the instance generated
         * @param appController AppController
         * @return FireBaseMessagingService Object (MyFirebaseMessagingService)
         */
        @Synchronized
        fun getInstance(appController: AppController): MyFirebaseMessagingService {
            // Synchronized, so that two callers cannot both create an instance here.
            if (mInstance == null) {
                mInstance = MyFirebaseMessagingService(appController)
            }
            // Fills in the controller when the kept instance was built without one, for example by
            // the system through the empty constructor.
            if (mInstance?.appController == null) mInstance?.appController = appController
            return mInstance!!
        }
    }
}
