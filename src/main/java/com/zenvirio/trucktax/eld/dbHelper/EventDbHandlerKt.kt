/*
 * Adds two queries over the st_event_log_el table to EventDbHandler. One checks whether the
 * logged-in driver still has pending events of type 1 or 5; the other moves error rows back to
 * pending once their last request is over a day old. Each database handle and cursor sits in a use
 * block, so it is closed when the block ends. SQLite failures and other exceptions go to separate
 * ErrorLog calls instead of being thrown.
 */
package com.zenvirio.trucktax.eld.dbHelper

import android.content.ContentValues
import android.database.sqlite.SQLiteException
import android.util.Log
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.service.PushEventLogApi
import kotlin.io.use

open class EventDbHandlerKt(val appController: AppController?) : EventDbHandler(appController) {
    private val className = "EventDbHandlerKt"

    fun hasPendingLogsForExit(): Boolean {
        // Used only to label the enter and exit log lines.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        var hasPendingLogs = false
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)

        // If appController, driverDetails or loginId is null, the user falls back to "0", so the
        // query only matches rows stored under user "0".
        val user = appController?.driverDetails?.getString("loginId") ?: "0"
        val whereClause = "syncStatus =? AND (eventType =? OR eventType =?) AND user =?"
        val whereArgs = arrayOf("pending", "1", "5", user)
        try {
            readableDatabase.use { db ->
                db.query("st_event_log_el", null, whereClause, whereArgs, null, null, null, "1").use { cursor ->
                    if (cursor.moveToFirst() && cursor.count > 0) {
                        hasPendingLogs = true
                    }
                }
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        } catch (e: Exception) {
            ErrorLog.mErrorLog(e)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
        return hasPendingLogs
    }

    fun resetErrorLogs() {
        // The flag lives in the companion object, so all instances share it, and a call made while
        // a run is in progress does nothing.
        if (!updatingErrorLogs) {
            updatingErrorLogs = true
            try {
                writableDatabase.use { db ->
                    try {
                        db.query("st_event_log_el", null, "syncStatus =? and activeStatus =?", arrayOf("error", "1"), null, null, null, null).use { cursor ->
                            var updated = 0
                            if (cursor.count > 0 && cursor.moveToFirst()) {
                                do {
                                    val reqTimestamp = cursor.getString(cursor.getColumnIndex("reqTimestamp"))
                                    // reqTimestamp holds request times joined by ", ", and the
                                    // last entry is the latest: "1000, 5000" yields 5000. A
                                    // cleared value "" splits to [""], so the check below skips
                                    // that row.
                                    val d = reqTimestamp.split(", ".toRegex())
                                    if (d.isNotEmpty() && d.last().isNotEmpty()) {
                                        val timeToSync = d.last().toLong()
                                        // Requeue error logs whose last request is older than one day
                                        if (System.currentTimeMillis() - timeToSync > 86400000L) {
                                            val value = ContentValues()
                                            value.put("syncStatus", "pending")
                                            // Clearing the timestamps lets later runs skip this
                                            // row until a new request time is written.
                                            value.put("reqTimestamp", "")
                                            db.update("st_event_log_el", value, "eventSeqId=" + cursor.getString(cursor.getColumnIndex("eventSeqId")), null)
                                            updated++
                                        }
                                    }
                                } while (cursor.moveToNext())
                            }
                            Log.d(Common.LOG_TAG, "Error logs updated $updated of ${cursor.count}")
                            // A push happens only when some, but not all, error rows were
                            // requeued. With 3 error rows, 2 requeued triggers it, while 0 or 3
                            // requeued does not.
                            if (cursor.count > 0 && updated > 0 && updated < cursor.count) {
                                PushEventLogApi(appController).pushNextUpdateEventLog()
                            }
                        }
                    } catch (e: SQLiteException) {
                        ErrorLog.sErrorLog(e)
                    } catch (e: Exception) {
                        ErrorLog.mErrorLog(e)
                    }
                }
            } catch (e: SQLiteException) {
                ErrorLog.sErrorLog(e)
            } catch (e: Exception) {
                ErrorLog.mErrorLog(e)
            }
            // The flag is cleared after both catch blocks, so a caught exception still leaves
            // later calls free to run.
            updatingErrorLogs = false
        }
    }

    companion object {
        var updatingErrorLogs = false
    }
}
