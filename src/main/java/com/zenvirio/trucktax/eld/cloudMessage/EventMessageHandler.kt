/*
 * Acts on a fleet push about event logs. One message can carry both an admin edit and an event id,
 * and each is acted on independently. The edit is stored before the fetch for the id starts.
 */
package com.zenvirio.trucktax.eld.cloudMessage

import android.util.Log

import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.dbHelper.AdminEventEditDbHelper
import com.zenvirio.trucktax.eld.service.PushEventLogApi

/**
 * This handler will be used to parse the event log messages sent from the fleet with handle(data):
 * edits proposed by an admin ("event") are stored for the driver's approval, and an event the
 * fleet saved for the driver ("eventSeqId") is fetched from the server.
 *
 * @param appController AppController
 */
class EventMessageHandler(val appController: AppController) {
    private val className = EventMessageHandler::class.java.simpleName

    /**
     * <h1>Handling the request</h1>
     *
     * @param data Map<String, String> of the message
     */
    fun handle(data: Map<String, String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - ${methodName}")
        // The "event" key is only tested for presence; the whole map, not just that value, goes to
        // saveNotification.
        if (data.containsKey("event")) {
            AdminEventEditDbHelper(appController).saveNotification(data)
        }
        // toLongOrNull turns a missing, empty or non-numeric eventSeqId into null, so such a
        // message skips the fetch instead of throwing.
        val eventSeqId = data["eventSeqId"]?.toLongOrNull()
        if (eventSeqId != null) {
            PushEventLogApi(appController).getEventByIdFromServer(eventSeqId)
        }
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - ${methodName}")
    }
}
