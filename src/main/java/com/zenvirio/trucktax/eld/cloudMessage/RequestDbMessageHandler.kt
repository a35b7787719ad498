package com.zenvirio.trucktax.eld.cloudMessage

import android.util.Base64
import android.util.Log

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * This handler will be used to parse the data sent from the sender with handle(data) method and based on the action the retrieving the list of db's and shared preference data and calling the API
 *
 * @param appController AppController
 */
class RequestDbMessageHandler(val appController: AppController) {
    private val className = RequestDbMessageHandler::class.java.simpleName

    /**
     * <h1>Handling the request</h1>
     *
     * This method will be used to parse the data sent from the sender and based on the action the retrieving the list of db's and shared preference data and calling the API
     *
     * @param data Map<String, String>
     * @see getFileBytes(File)
     */
    fun handle(data: Map<String, String>) {
        // Log the values from the data along with other information
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - ${methodName}")
        if (data.containsKey("action")) {
            val sAction: String? = data.get("action")
            // Need to decide the best way to handle the below nullable type
            val module: FirebaseModules = FirebaseModules.valueOf(data.get("module").toString())
            // A request carries one file, so each database of a list is sent in its own
            if (module == FirebaseModules.MODULE_REQUEST_DB && sAction?.contains(",") == true) {
                sAction.split(",").forEach { handle(data + ("action" to it)) }
            } else when (module) {
                FirebaseModules.MODULE_REQUEST_DB -> {
                    val jsonObject = JSONObject()
                    val jsonObject2 = JSONObject()
                    jsonObject.put("requestId", data["messageId"])
                    jsonObject2.put("requestId", data["messageId"])
                    if (sAction == "requestSp") {
                        val all: Map<String, *> =
                            appController.getSharedPreferences("truck_tax_eld", 0)
                                .all
                        val sp = JSONObject()
                        try {
                            for (key: String in all.keys) {
                                sp.put(key, all.get(key))
                            }
                            jsonObject.put("data", sp)
                            jsonObject2.put("data", sp)
                        } catch (e: JSONException) {
                        }
                    } else {
                        val dbNames = sAction?.split(",")
                        if (dbNames != null) {
                            for (dbName: String in dbNames) {
                                if (!isDatabaseName(dbName)) {
                                    Log.i(Common.LOG_TAG, "$className - ignoring database name -> $dbName")
                                    continue
                                }
                                // Create a File object representing the Database file
                                val databaseFile: File = appController.getDatabasePath(dbName)
                                val bytes: ByteArray = CommonKt.Companion.getFileBytes(databaseFile)
                                val base64Data = Base64.encodeToString(bytes, Base64.DEFAULT)
                                try {
                                    jsonObject.put(
                                        "fileName",
                                        databaseFile.name.replace(".", "_")
                                    )
                                    jsonObject2.put(
                                        "fileName",
                                        databaseFile.name.replace(".", "_")
                                    )
                                    jsonObject.put("data", base64Data)
                                } catch (e: JSONException) {
                                    ErrorLog.mErrorLog(e)
                                }
                            }
                        }
                    }

                    Log.i(
                        Common.LOG_TAG,
                        "$className - v5/saveMobileDataRequest request -> $jsonObject2"
                    )
                    val jsonRequest = JsonObjectRequest(
                        Request.Method.POST,
                        Configurations.API_PATH + "v5/saveMobileDataRequest",
                        jsonObject,
                        Response.Listener<JSONObject> { response: JSONObject ->
                            Log.i(
                                Common.LOG_TAG,
                                "$className - v5/saveMobileDataRequest response -> $data -> $response"
                            )
                        },
                        Response.ErrorListener { error: VolleyError ->
                            Log.i(
                                Common.LOG_TAG,
                                "$className - v5/saveMobileDataRequest error -> $data -> $error"
                            )
                        })
                    appController.addToRequestQueue(jsonRequest, "v5/saveMobileDataRequest")
                }
                else -> {}
            }
        }
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - ${methodName}")
    }

    /**
     * Accepts only a plain database file name within the app's databases folder
     */
    private fun isDatabaseName(name: String): Boolean {
        return name.isNotEmpty() && name != "." && name != ".." &&
                !name.contains('/') && !name.contains(File.separatorChar) &&
                File(name).name == name
    }
}
