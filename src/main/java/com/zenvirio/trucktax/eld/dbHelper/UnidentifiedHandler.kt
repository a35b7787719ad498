/*
 * Reads and reassigns rows of the st_event_log_el table whose user is the company id followed by
 * "D0". getVinList returns one fleet form per distinct vehicle among those rows. getRecordsForUI
 * builds an ascending duty-event list for the last cycle of days: it takes those rows plus the
 * logged-in driver's duty-status rows, adds the latest earlier record at the front, and appends a
 * copy of the driver's last status stamped at the current time. updateList moves chosen records to
 * the logged-in driver, either by updating a row in place or by inserting a modified copy.
 * Database errors are logged rather than thrown, so callers receive whatever was collected before
 * the failure.
 */
package com.zenvirio.trucktax.eld.dbHelper

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.util.Log
import com.zenvirio.eld.violation.DutyLogList
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.bean.EventLogs
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler
import com.zenvirio.trucktax.eld.form.FleetForm
import java.util.Calendar
import org.json.JSONException

/**
 * @class : UnidentifiedHandler
 * @description : Unidentified event handler
 */
class UnidentifiedHandler(appController: AppController?) : EventDbHandlerKt(appController) {
    /**
     * Used only to label the entry and exit log lines.
     */
    private val className = javaClass.simpleName

    /**
     * Get the vehicles of unidentified records
     */
    fun getVinList(): ArrayList<FleetForm> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering  $className - $methodName")
        val data = ArrayList<FleetForm>()
        readableDatabase.use { db ->
            try {
                // Without driver details the id stays 0, so the query matches user "0D0".
                var companyId = 0L
                if (appController != null && appController!!.driverDetails != null) {
                    companyId = appController!!.driverDetails!!.getLong("companyId")
                }
                // Grouping by vin yields one row per distinct vehicle. Ordering by vin first means
                // createdAt only breaks ties.
                db.query(
                    "st_event_log_el",
                    arrayOf("vin"), "user ='" + companyId + "D0'",
                    null, "vin", null, "vin, createdAt"
                ).use { cur ->
                    if (cur.moveToFirst()) {
                        if (cur.count > 0) {
                            // One fleet handler is created per call and reused for every vin.
                            val fleetHandler = FleetHandler(appController)
                            do {
                                val vin = cur.getString(cur.getColumnIndex("vin"))
                                val fDetails = fleetHandler.getFleetDataByVin(vin)
                                val fForm = FleetForm(fDetails)
                                // When the fleet lookup gives a form with an empty vin, the vin
                                // read from the row is kept so the entry still identifies its
                                // vehicle.
                                if (fForm.vin.length == 0) {
                                    fForm.vin = cur.getString(cur.getColumnIndex("vin"))
                                }
                                data.add(fForm)
                            } while (cur.moveToNext())
                        }
                    }
                }
            } catch (sqlEx: SQLiteException) {
                // SQLite and other failures go to different log calls, and in both cases the forms
                // gathered so far are still returned.
                ErrorLog.sErrorLog(sqlEx)
            } catch (fEx: Exception) {
                ErrorLog.mErrorLog(fEx)
            }
        }
        Log.i(Common.LOG_TAG, "Exiting  $className - $methodName")
        return data
    }

    /**
     * Get list of records for UI
     */
    fun getRecordsForUI(): ArrayList<EventLogs> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering  $className - $methodName")
        val dataForUI = ArrayList<EventLogs>()
        readableDatabase.use { db ->
            try {
                var companyId: Long = 0
                if (appController != null && appController!!.driverDetails != null) {
                    companyId = appController!!.driverDetails!!.getLong("companyId")
                }
                // Stays "0" when no login id is available, so only the company's "D0" rows can
                // match.
                var loginId = "0"
                if (appController != null && appController!!.driverDetails != null && appController!!.driverDetails!!.getString(
                        "loginId"
                    ) != null
                ) {
                    loginId = appController!!.driverDetails!!.getString("loginId")
                }
                // Seven days is used unless a rule is set, in which case the weekDays of ruleN
                // decide the window length.
                var cycledays = 7
                if (appController?.vc?.rule != null) {
                    cycledays = appController!!.vc.ruleN.weekDays
                }
                // The upper bound of the window, which excludes events at or after this instant.
                val currentHomeTerminalTime =
                    Common.getCurrentTime(appController) - Calculation.getOffSet()
                // The left join picks up a pending edit-history row, and its non-empty eventCode
                // replaces the stored one. Rows qualify if they belong to the company's "D0" user,
                // or if they are duty-status events (eventType 1) of the logged-in driver, and
                // their activeStatus is 1.
                val windowQuery = "SELECT " +
                        "a.eventSeqId as eventSeqId, " +
                        "a.eventType as eventType, " +
                        "case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, " +
                        "a.homeTerminalTime as homeTerminalTime, " +
                        "a.eventDateTime as eventDateTime, " +
                        "editType, " +
                        "a.ssid as ssid, " +
                        "a.vin as vin, " +
                        "a.latitude as latitude, " +
                        "a.longitude as longitude, " +
                        "a.user as user, " +
                        "a.syncStatus as eventSyncStatus, " +
                        "b.syncStatus as historySyncStatus" +
                        " FROM st_event_log_el a" +
                        " left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending')" +
                        " WHERE " +
                        "a.homeTerminalTime >=? and a.homeTerminalTime <? and (a.user =? or (a.user =? and a.eventType = 1)) and a.activeStatus=?" +
                        " order by homeTerminalTime"
                var resCursor: Cursor
                var windowStart: Long
                var dutyEvent: EventLogs? = null
                // The window starts at midnight of the current home-terminal day and reaches back
                // cycledays whole days; with the default 7 and a day start of 1,000,000,000,000,
                // windowStart is 1,000,000,000,000 - 604,800,000 = 999,395,200,000.
                windowStart = Common.getDayStartTime(currentHomeTerminalTime) - cycledays * 86400000L
                resCursor = db.rawQuery(
                    windowQuery,
                    arrayOf(
                        windowStart.toString(), currentHomeTerminalTime.toString(),
                        companyId.toString() + "D0",
                        loginId, "1"
                    )
                )
                // A windowStart of 0 means no clamping. Every row here is already at or after
                // windowStart.
                resCursor.use { cur -> dataForUI.addAll(getListFromCursor(cur, 0)) }

                // the most recent record before the start of the cycle
                val carriedOverQuery = "SELECT " +
                        "a.eventSeqId as eventSeqId, " +
                        "a.eventType as eventType, " +
                        "case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, " +
                        "a.homeTerminalTime as homeTerminalTime, " +
                        "a.eventDateTime as eventDateTime, " +
                        "editType, " +
                        "a.ssid as ssid, " +
                        "a.vin as vin, " +
                        "a.latitude as latitude, " +
                        "a.longitude as longitude, " +
                        "a.user as user, " +
                        "a.syncStatus as eventSyncStatus, " +
                        "b.syncStatus as historySyncStatus" +
                        " FROM st_event_log_el a" +
                        " left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending')" +
                        " WHERE " +
                        "a.homeTerminalTime <? and (a.user =? or (a.user =? and a.eventType = 1)) and a.activeStatus=?" +
                        " order by homeTerminalTime DESC" +
                        " limit 1 "
                // Fetches the single latest record before windowStart, which is the status in force
                // when the window opens; without it the first interval of the window would have no
                // starting status.
                resCursor = db.rawQuery(
                    carriedOverQuery,
                    arrayOf(
                        windowStart.toString(),
                        companyId.toString() + "D0", loginId, "1"
                    )
                )
                // Reversing, appending and reversing again puts the carried-over record first
                // while keeping ascending time order: [A, B] becomes [B, A], then [B, A, C], then
                // [C, A, B].
                resCursor.use { cur ->
                    dataForUI.reverse()
                    // Passing windowStart clamps the carried-over record to the window start, so
                    // the earlier status appears to begin exactly at windowStart rather than
                    // before it.
                    dataForUI.addAll(getListFromCursor(cur, windowStart))
                    dataForUI.reverse()
                }
                // Each match overwrites the previous one. Because the list is ascending, the loop
                // ends holding the latest duty-status event whose user does not end with "D0".
                for (i in dataForUI.indices) {
                    // the last duty status event of an identified driver
                    if (dataForUI[i].eventType == 1) {
                        if (!dataForUI[i].user.endsWith("D0")) {
                            dutyEvent = dataForUI[i]
                        }
                    }
                }
                // When no identified duty event exists, nothing is appended and the list ends with
                // its last stored record.
                if (dutyEvent != null) {
                    val duty = EventLogs()
                    duty.eventType = 1
                    duty.eventCode = dutyEvent.eventCode
                    duty.homeTerminalTimestamp = Common.getCurrentHTTime(appController)
                    // The UTC-style time is derived the same way as in the clamping step, by
                    // subtracting the home-terminal offset from the home-terminal time.
                    duty.eventTimestamp = duty.homeTerminalTimestamp - Calculation.getHomeTerminalOffset(appController)
                    duty.user = dutyEvent.user
                    dataForUI.add(duty)
                }
            } catch (sqlEx: SQLiteException) {
                ErrorLog.sErrorLog(sqlEx)
            } catch (fEx: Exception) {
                ErrorLog.mErrorLog(fEx)
            }
        }
        Log.i(Common.LOG_TAG, "Exiting  $className - $methodName")
        return dataForUI
    }

    /**
     * Get list of duty status from cursor
     *
     * @param res
     * @param windowStart  records before this home terminal time are moved to it
     */
    private fun getListFromCursor(res: Cursor, windowStart: Long = 0): ArrayList<EventLogs> {
        // Columns are read by the aliases used in the queries (ssid, vin, eventSeqId,
        // eventDateTime, homeTerminalTime, eventCode, eventType, latitude, longitude, user). Any
        // cursor passed in must expose these names.
        val data = ArrayList<EventLogs>()
        if (res.moveToFirst()) {
            if (res.count > 0) {
                do {
                    val eLog = EventLogs()
                    eLog.ssidU = res.getString(res.getColumnIndex("ssid"))
                    eLog.vinU = res.getString(res.getColumnIndex("vin"))
                    eLog.eventSeqId = res.getLong(res.getColumnIndex("eventSeqId"))
                    var eventTimestamp = res.getLong(res.getColumnIndex("eventDateTime"))
                    var homeTerminalTimestamp = res.getLong(res.getColumnIndex("homeTerminalTime"))
                    // Clamping only applies when a positive windowStart is given; callers passing 0
                    // keep the stored times unchanged.
                    if (windowStart > 0 && homeTerminalTimestamp < windowStart) {
                        // With a windowStart of 999,395,200,000 and an offset of 18,000,000,
                        // eventTimestamp becomes 999,377,200,000. This keeps both times consistent
                        // after the shift.
                        eventTimestamp = windowStart - Calculation.getHomeTerminalOffset(appController)
                        homeTerminalTimestamp = windowStart
                    }
                    eLog.eventTimestamp = eventTimestamp
                    eLog.homeTerminalTimestamp = homeTerminalTimestamp
                    eLog.eventCode = res.getInt(res.getColumnIndex("eventCode"))
                    eLog.eventType = res.getInt(res.getColumnIndex("eventType"))
                    eLog.latitude = res.getString(res.getColumnIndex("latitude"))
                    eLog.longitude = res.getString(res.getColumnIndex("longitude"))
                    eLog.user = res.getString(res.getColumnIndex("user"))
                    data.add(eLog)
                } while (res.moveToNext())
            }
        }
        return data
    }

    /**
     * @param eventList  list of records
     * @param comments   comments
     * @brief to update the list of unidentified record
     */
    fun updateList(eventList: ArrayList<DutyLogList.DutyLog>, comments: String) {
        // Without driver details the records are reassigned to an empty user string.
        var loginId = ""
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering  $className - $methodName")
        try {
            if (appController != null && appController!!.driverDetails != null && appController!!.driverDetails!!.getString(
                    "loginId"
                ) != null
            ) {
                // If the login id cannot be read, the error is logged and no records are
                // reassigned.
                loginId = appController!!.driverDetails!!.getString("loginId")
            }
        } catch (e: JSONException) {
            ErrorLog.mErrorLog(e)
            Log.i(Common.LOG_TAG, "Exiting  $className - $methodName")
            return
        }
        // One instant is taken before the loop, so every record changed in this call shares the
        // same modifiedAt.
        val calendar = Calendar.getInstance()
        // Each record gets its own database session and error handling. A failure is logged and
        // the loop moves on to the next record, so earlier updates remain written.
        for (eLog in eventList) {
            val values = ContentValues()
            values.put("syncStatus", "pending")
            values.put("user", loginId)
            values.put("modifiedBy", loginId)
            values.put("modifiedAt", calendar.timeInMillis)
            values.put("eventComments", comments)
            try {
                writableDatabase.use { db ->
                    if (eLog.extras[4] != "0") {
                        val rowUpdated = db.update(
                            "st_event_log_el",
                            values,
                            "eventSeqId=?", arrayOf<String>(
                                eLog.extras[4]
                            )
                        )
                        Log.d(Common.LOG_TAG, "$className - $methodName : $rowUpdated")
                    } else {
                        // Otherwise extras[6] names the row whose stored values seed the new
                        // record.
                        val eventSeqId = eLog.extras[6]
                        val elValues = getEventByEventSeqId(eventSeqId)
                        // The copy takes its eventType and eventCode from extras[1] and extras[2],
                        // and its home-terminal time from extras[7].
                        elValues.put("eventType", eLog.extras[1])
                        elValues.put("eventCode", eLog.extras[2])
                        elValues.put("syncStatus", "pending")
                        elValues.put("user", loginId)
                        elValues.put("modifiedBy", loginId)
                        elValues.put("modifiedAt", calendar.timeInMillis)
                        elValues.put("eventComments", comments)
                        elValues.put("homeTerminalTime", eLog.extras[7])
                        // If extras[7] is not numeric, toLong throws. The general catch below logs
                        // the error, and that record is not inserted.
                        elValues.put(
                            "eventDateTime", eLog.extras[7].toLong()
                                    - Calculation.getHomeTerminalOffset(appController)
                        )
                        // The copied values, with the overrides applied, are written through
                        // insertEventDutyStatusEds rather than updated, so the source row is left
                        // unchanged by this call.
                        val rowUpdated = insertEventDutyStatusEds(elValues)
                        Log.d(Common.LOG_TAG, "$className - $methodName : $rowUpdated")
                    }
                }
            } catch (sqlEx: SQLiteException) {
                ErrorLog.sErrorLog(sqlEx)
            } catch (fEx: Exception) {
                ErrorLog.mErrorLog(fEx)
            }
        }
        Log.i(Common.LOG_TAG, "Exiting  $className - $methodName")
    }

    /**
     * Returns every duty-status row (eventType 1) of the given user in createdAt order, with no
     * time window, no clamping and no pending-edit override of eventCode. Null is returned when a
     * SQLite error occurs, while an empty list means no rows matched.
     */
    fun getDutyLogs(loginId: String): ArrayList<EventLogs>? {
        var dutyLogsCycle: ArrayList<EventLogs>? = null
        try {
            readableDatabase.use { db ->
                db.query(
                    "st_event_log_el",
                    null, "eventType = ? and user = ?",
                    arrayOf("1", loginId), null, null,
                    "createdAt"
                ).use { cursor -> dutyLogsCycle = getListFromCursor(cursor) }
            }
        } catch (sqlEx: SQLiteException) {
            ErrorLog.sErrorLog(sqlEx)
        }
        return dutyLogsCycle
    }
}
