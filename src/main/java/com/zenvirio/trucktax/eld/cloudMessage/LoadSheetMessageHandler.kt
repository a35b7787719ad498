/*
 * Reacts to a load-sheet push by pulling the driver's full latest set from the server through
 * LoadSheetApi. Apart from being logged, the message content is not used.
 */
package com.zenvirio.trucktax.eld.cloudMessage

import android.util.Log

import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.service.LoadSheetApi

/**
 * This handler will be used for the load sheet messages sent from the fleet with handle(data):
 * the fleet changed the driver's load sheets, so the latest ones are pulled from the server,
 * which also refreshes the load sheet list when it is open.
 *
 * @param appController AppController
 */
class LoadSheetMessageHandler(val appController: AppController) {
    private val className = LoadSheetMessageHandler::class.java.simpleName

    /**
     * <h1>Handling the request</h1>
     *
     * @param data Map<String, String> of the message
     */
    fun handle(data: Map<String, String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - ${methodName}")
        // The payload is only logged at debug level; nothing in it selects which load sheets are
        // fetched.
        Log.d(Common.LOG_TAG, "$className - message -> $data")
        // Runs for every message, even one whose map is empty.
        LoadSheetApi(appController).getLatestLoadSheetDetails()
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - ${methodName}")
    }
}
