/*
 * Keeps administrator edit proposals for a driver's event log in the SQLite table admin_event_edit
 * and, after the driver decides and a sync reply arrives, applies them to st_event_log_el.
 * Incoming payloads flow saveNotification → separateEvent → insertEvent, which stores each edit
 * plus a copy of the original event (is_org_log "true"), both with approval and sync status
 * "pending". Read methods feed a per-date list and a per-date detail view, filling original values
 * from either table, and updateApprovalStatus records "approved" or "rejected". getPushData then
 * picks one decided row, and updateSyncStatus stores the reply before insertOrUpdate applies the
 * edit or the row is deleted.
 */
package com.zenvirio.trucktax.eld.dbHelper

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.text.format.DateUtils
import android.util.Log
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.bean.AdminEditBean
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.ErrorLog
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * Opens the database file "truckTaxEld" at version 35 through SQLiteOpenHelper. appController
 * serves as the Context and also supplies the current driver's userId through driverDetails, the
 * rule's weekDays, the time zone and day start used by getLastDay, and the
 * updateLogSetForViolation hook called after the event log changes.
 */
class AdminEventEditDbHelper(private val appController: AppController)
    :SQLiteOpenHelper(appController, "truckTaxEld", null, 35) {

    /**
     * Creates nothing. admin_event_edit is made with CREATE TABLE IF NOT EXISTS inside the catch
     * blocks below, and st_event_log_el is only read and written in this class, never created.
     */
    override fun onCreate(db: SQLiteDatabase) {

    }
    /**
     * Schema changes for admin_event_edit are handled at run time instead: insertEvent adds the
     * is_mod and is_mod_org columns when SQLite reports them missing.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // do nothing here
    }

    /**
     * Simple class name printed in every entry and exit log line together with the method name.
     */
    private val className: String = this@AdminEventEditDbHelper::class.java.simpleName

    /**
     * Builds a sample payload shaped like the one saveNotification parses: module, action and an
     * event object holding userId and an eventList of day objects with date, originalLog and
     * events. Only the first dateList entry and slice 0 of getEventJsonArray are used, so the
     * result holds one day with two edits and one original event.
     */
    fun getStaticData(): JSONObject {
        // The name read from stack frame 2 is used only for the entry and exit log lines; the same
        // pattern opens every method in this class.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        val data = JSONObject()
        data.put("module", 1)
        data.put("action", "editEvent")

        var dateList = arrayOf("2019-08-07", "2019-08-04", "2019-08-01", "2019-08-02", "2019-08-03", "2019-08-05",
            "2019-08-06", "2019-08-07", "2019-08-08", "2019-08-10")
        var event = JSONObject()
        var eventList = JSONArray()


            // Each day object carries the three keys separateEvent reads: date, events and
            // originalLog; missing any of them makes its getters throw JSONException.
            var obj = JSONObject()
            obj.put("date", dateList[0])
            obj.put("originalLog", getOriginalLog())
            obj.put("events", getEventJsonArray(0))
            eventList.put(obj)

            event.put("eventList", eventList)
            // saveNotification stores nothing unless this userId is positive and already known to
            // UserDbHelper on the device.
            event.put("userId", 4521)

        data.put("event", event)
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return data
    }

    /**
     * Returns a one-element array with the pre-edit event for the sample payload. It has no
     * isOrgLog key, because separateEvent adds that flag itself when it stores originalLog
     * entries.
     */
    private fun getOriginalLog(): JSONArray {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var eventList = JSONArray()

        var obj = JSONObject()
        obj.put("approvalStatus", "pending")
        // This eventId equals seqArr[0] and seqArr[1] in getEventJsonArray, so once stored the two
        // sample edits and this original share one org_event_id, which is the key
        // getOriginalLogFromAdminTable searches on.
        obj.put("eventId", 1698802)
        obj.put("eventDateTime", "1565154000000")
        obj.put("odometer", "123456")
        obj.put("eventLocation", "Original location")
        obj.put("isNewLog", false)
        obj.put("eventType", "1")
        obj.put("userId", 4521)
        obj.put("editedBy", "SAMPLE FREIGHT INC")
        obj.put("eventCode", "4")
        obj.put("homeTerminal", "1565136650000")
        obj.put("isMultipleEdit", false)
        obj.put("isLocation", "false")
        obj.put("id", 0)
        obj.put("isDutyStatus", "false")
        obj.put("isSplitHours", false)
        obj.put("eventComments", "Original Comments")
        obj.put("editedByRole", "Admin")
        obj.put("isDelete", false)
        obj.put("isComments", false)
        obj.put("isOdometer", false)
        eventList.put(obj)

        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return eventList
    }

    /**
     * Returns sample edit objects for slice i, reading the parallel arrays below at every index
     * from start to end inclusive. For example i = 0 gives indices 0 and 1, two objects; i = 5
     * gives indices 10, 11 and 12, three objects; i = 6 gives index 13 alone.
     */
    private fun getEventJsonArray(i: Int): JSONArray {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var eventList = JSONArray()
        val start: Int
        val end: Int
        // Each case fixes an inclusive index range into the arrays below; changing a range changes
        // how many sample edits one day receives.
        when(i) {
            0 -> {start = 0; end = 1}
            1 -> {start = 2; end = 3}
            2 -> {start = 4; end = 5}
            3 -> {start = 6; end = 7}
            4 -> {start = 8; end = 9}
            5 -> {start = 10; end = 12}
            6 -> {start = 13; end = 13}
            7 -> {start = 14; end = 14}
            8 -> {start = 15; end = 15}
            9 -> {start = 16; end = 16}
            else -> {start = -1; end = -1}
        }
        // Parallel arrays: position h in each one describes the same sample event, so an entry
        // added to one array needs a matching entry at the same position in all the others.
        var seqArr = arrayOf("1698802", "1698802", "1698802", "1698802", "1698802",
            "1698802", "1631113", "1631113", "1631113", "1631113",
            "1631113", "1606162", "1610457", "1579184", "1571571",
            "1570743", "1570743", "1571603")
        var idArr = arrayOf("41", "43", "44", "45", "46", "47", "48", "52", "54",
            "58", "60", "61", "62", "63", "64", "65", "66")
        var eventNumArr = arrayOf("2", "1", "4", "3", "1", "2", "3", "4", "4",
            "3", "2", "1", "1", "2", "3", "4", "1")
        var dateTmArr = arrayOf("1565154000000", "1564894800000", "1564940759000", "1564808400000",
            "1564549200000", "1559451660000", "1546408800000", "1546322400000", "1546322400000",
            "1546322400000", "1546366823000", "1540875600000", "1540913460000", "1540702800000",
            "1540463820000", "1540443600000", "1540443600000")
        var homeTmArr = arrayOf("1565136000000", "1564876800000", "1564922759000", "1564790400000",
            "1564531200000", "1559433660000", "1546387200000", "1546300800000", "1546300800000",
            "1546300800000", "1546345223000", "1540857600000", "1540895460000", "1540684800000",
            "1540445820000", "1540425600000", "1540425600000")
        var locArr = arrayOf("01 mi N IN Lake Station", "testing", "asdsa", "asdasf",
            "asfaf", "asfdf", "dfdfdf", "fgfgfg", "fgfgf", "fgf", "fgfg", "fgfg",
            "dsfdgf", "fgfgfg", "fgfgfg", "fgfgfdgdf", "rregerge")
        var commArr = arrayOf("pt inspection", "dfdf", "sdfsg", "fgfg", "fgfgfdg", "fdgfdgdf",
            "dfgfgdfg", "dfgfdgdfg", "dfgfdgdf", "dfgfdgdf", "dfgfdgd", "dfgfdgd", "dfgfdgfd",
            "dfgfdgd", "dfgfdgdf", "dfgdgd", "dfgdfgdgd")
        // Flags are kept as "true"/"false" text; insertEvent copies them with getString, so they
        // land unchanged in the TEXT flag columns that later reads turn into booleans.
        var newLogArr = arrayOf("false", "true", "true", "false", "false", "true", "false",
            "false", "false", "true", "false", "true", "true", "true", "false",
            "false", "false")
        var locChgArr = arrayOf("true", "true", "false", "false", "false", "false", "true",
            "false", "false", "false", "false", "true", "true", "false", "false",
            "false", "false")
        var commChgArr = arrayOf("true", "false", "false", "true", "false", "false", "false",
            "false", "false", "false", "false", "true", "false", "false", "false",
            "false", "false")
        var odoMtrChgArr = arrayOf("true", "false", "false", "false", "true", "false",
            "false", "false", "false", "false", "true", "false", "false", "false",
            "false", "true", "false")
        var stsChgArr = arrayOf("true", "false", "false", "false", "true", "false", "false",
            "true", "false", "false", "false", "false", "false", "false", "true",
            "false", "false")

        if(start<=end) {
            // Builds one JSONObject per index. approvalStatus is always "pending", odometer always
            // "0" and eventType always "1", while the remaining fields come from the arrays at
            // position h.
            for (h in start..end) {
                var obj = JSONObject()
                obj.put("approvalStatus", "pending")
                obj.put("eventId", seqArr[h])
                obj.put("eventDateTime", dateTmArr[h])
                obj.put("odometer", "0")
                obj.put("eventLocation", locArr[h])
                obj.put("isNewLog", newLogArr[h])
                obj.put("eventType", "1")
                obj.put("userId", 4521)
                obj.put("editedBy", "SAMPLE FREIGHT INC")
                obj.put("eventCode", eventNumArr[h])
                obj.put("homeTerminal", homeTmArr[h])
                obj.put("isMultipleEdit", false)
                obj.put("isLocation", locChgArr[h])
                // In insertEvent this id becomes event_id, the edit's own sequence number, while
                // eventId above becomes org_event_id, which points at the event being changed.
                obj.put("id", idArr[h])
                obj.put("isDutyStatus", stsChgArr[h])
                obj.put("isSplitHours", false)
                obj.put("eventComments", commArr[h])
                obj.put("editedByRole", "Admin")
                obj.put("isDelete", false)
                obj.put("isComments", commChgArr[h])
                obj.put("isOdometer", odoMtrChgArr[h])
                eventList.put(obj)
            }
        }

        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return eventList
    }

    /**
     * Stores an incoming edit notification. receivedData["event"] must hold JSON text with userId
     * and eventList; without that key data stays null and the non-null assertion below throws
     * NullPointerException before anything is stored.
     */
    fun saveNotification(receivedData: Map<String, String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")

        var data: JSONObject? = null
        if(receivedData.containsKey("event")) {
            val eventData = receivedData["event"]
            data = JSONObject(eventData)
        }
        data!!
        // getLong throws JSONException when userId is absent or not numeric, so a payload without
        // it ends the method before any database work.
        val userId = data.getLong("userId")
        // Nothing is stored unless userId is positive and UserDbHelper already has that user; a
        // zero or negative id, or an unknown user, silently skips the whole payload.
        if(userId>0) {
            val userDbHelper = UserDbHelper(appController)
            if(userDbHelper.hasUser(userId)) {
                // loginId is passed on as driverId and stored as driver_id; getOriginalLog and
                // updateModDsEvent later match it against the user column of st_event_log_el, and
                // addNewLog writes it there.
                val loginId = userDbHelper.getUserDetails("loginId", userId.toString())
                val companyId = userDbHelper.getUserDetails("companyId", userId.toString())
                val eventList = data.getJSONArray("eventList")
                checkNotNull(eventList)
                if(eventList.length()>0) {
                    // Each element is read as text and parsed again, so an element may be a nested
                    // JSON object or a string holding JSON; an empty eventList stores nothing.
                    for(i in 0 until eventList.length()) {
                        val event = eventList.getString(i)
                        checkNotNull(event)
                        separateEvent(JSONObject(event), loginId, companyId)
                    }
                }
            }
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Stores one day of a notification: every entry of events becomes an edit row, then every
     * entry of originalLog becomes an original row. All rows get the same date, driverId and
     * companyId. Missing date, events or originalLog keys make the getters throw JSONException
     * before any insert.
     */
    fun separateEvent(event: JSONObject, driverId: String, companyId: String) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        val date = event.getString("date")
        val eventList = event.getJSONArray("events")
        val orgLogList = event.getJSONArray("originalLog")

        if(eventList.length()>0) {
            for(i in 0 until eventList.length()) {
                var eventStr = eventList.getString(i)
                checkNotNull(eventStr)
                // insertEvent's result is only logged; a false result for one edit does not stop
                // the remaining edits or the original rows from being inserted.
                var result = insertEvent(date, JSONObject(eventStr), driverId, companyId)
                Log.d(Common.LOG_TAG, "Separate Event Result: $result")
            }
        }

        if(orgLogList.length()>0) {
            for(i in 0 until orgLogList.length()) {
                var orgLogStr = orgLogList.getString(i)
                checkNotNull(orgLogStr)
                var orgLogAdminEditBean = JSONObject(orgLogStr)
                // The flag is stored as is_org_log "true", which keeps these copies out of
                // getNotifications, getEventsByDate, getPushData and getRemainingSyncCount, since
                // all of them filter on is_org_log "false".
                orgLogAdminEditBean.put("isOrgLog", true)
                var result = insertEvent(date, orgLogAdminEditBean, driverId, companyId)
                Log.d(Common.LOG_TAG, "Separate Event Original Log Result: $result")
            }
        }

        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Maps one event JSON object onto a new admin_event_edit row and returns true when SQLite
     * gives back a positive row id. Missing keys become NULL for ids, times and text and "false"
     * for every flag; getString turns JSON numbers and booleans into their text form before
     * storing.
     */
    private fun insertEvent(date: String, event: JSONObject, driverId: String, companyId: String): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        val cv = ContentValues()
        // org_event_id takes the JSON eventId, the event being edited, while event_id takes the
        // JSON id, the edit's own number; the two keys are easy to swap when adding fields.
        cv.put("org_event_id", if(event.has("eventId")) event.getString("eventId") else null)
        cv.put("event_id", if(event.has("id")) event.getString("id") else null)
        cv.put("user_id", if(event.has("userId")) event.getString("userId") else null)
        // driverId and companyId come from the caller rather than from the JSON, so every row of
        // one notification shares them.
        cv.put("driver_id", driverId)
        cv.put("company_id", companyId)
        cv.put("date", date)
        cv.put("event_type", if(event.has("eventType")) event.getString("eventType") else null)
        cv.put("event_code", if(event.has("eventCode")) event.getString("eventCode") else null)
        cv.put("event_date_time", if(event.has("eventDateTime")) event.getString("eventDateTime") else null)
        cv.put("home_terminal_time", if(event.has("homeTerminal")) event.getString("homeTerminal") else null)
        cv.put("odometer", if(event.has("odometer")) event.getString("odometer") else null)
        cv.put("event_comments", if(event.has("eventComments")) event.getString("eventComments") else null)
        cv.put("event_location", if(event.has("eventLocation")) event.getString("eventLocation") else null)
        // getString turns JSON booleans into "true" or "false", matching the "false" default and
        // the text that the queries below compare against.
        cv.put("is_new_log", if(event.has("isNewLog")) event.getString("isNewLog") else false.toString())
        cv.put("is_location", if(event.has("isLocation")) event.getString("isLocation") else false.toString())
        cv.put("is_comments", if(event.has("isComments")) event.getString("isComments") else false.toString())
        cv.put("is_odometer", if(event.has("isOdometer")) event.getString("isOdometer") else false.toString())
        cv.put("is_duty_status", if(event.has("isDutyStatus")) event.getString("isDutyStatus") else false.toString())
        cv.put("is_split_hours", if(event.has("isSplitHours")) event.getString("isSplitHours") else false.toString())
        cv.put("is_multiple_edit", if(event.has("isMultipleEdit")) event.getString("isMultipleEdit") else false.toString())
        cv.put("is_delete", if(event.has("isDelete")) event.getString("isDelete") else false.toString())
        cv.put("is_time", if(event.has("isTime")) event.getString("isTime") else false.toString())
        cv.put("is_mod", if (event.has("isMod")) event.getString("isMod") else false.toString())
        cv.put("is_mod_org", if (event.has("isModOrg")) event.getString("isModOrg") else false.toString())
        cv.put("edited_by", if(event.has("editedBy")) event.getString("editedBy") else null)
        cv.put("edited_by_role", if(event.has("editedByRole")) event.getString("editedByRole") else null)
        cv.put("edited_at", if(event.has("editedAt")) event.getString("editedAt") else null)
        cv.put("approved_by", if(event.has("approvedBy")) event.getString("approvedBy") else null)
        cv.put("approved_at", if(event.has("approvedAt")) event.getString("approvedAt") else null)
        // Every new row starts with active_status "true" and sync_status "pending"; only
        // approval_status keeps the payload's own value.
        cv.put("active_status", true.toString())
        cv.put("is_org_log", if(event.has("isOrgLog")) event.getString("isOrgLog") else false.toString())
        // Lowercased with Locale.US so that a value such as "Pending" still matches the lowercase
        // "pending", "approved" and "rejected" used in every query of this class.
        cv.put("approval_status", if(event.has("approvalStatus")) event.getString("approvalStatus").lowercase(
            Locale.US) else null)
        cv.put("sync_status", "pending")

        var result = false
        try {
            // use closes the database when the block ends; insertOrThrow throws on failure instead
            // of returning -1, which sends control to the recovery below with the SQLite message
            // text.
            this.writableDatabase.use {
                result = it.insertOrThrow("admin_event_edit", null, cv) > 0
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
            val errorMsg = e.localizedMessage
            //error like no such table: admin_event_edit
            if(errorMsg.contains("no such table: admin_event_edit")) {
                this.writableDatabase.use {
                    // Same column list as every other CREATE statement in this class; a column
                    // added here must also be added to the copies in the other catch blocks, to
                    // insertEvent's ContentValues and to the bean reads.
                    val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                                "company_id INTEGER, date TEXT, " +
                                "event_type INTEGER, event_code INTEGER, " +
                                "event_date_time TEXT, home_terminal_time TEXT, " +
                                "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                                "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                                "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                                "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                                " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                                "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                                "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                                "sync_status TEXT);"
                    it.execSQL(tableCreate)
                    it.close()
                    // Runs the whole method again for the same event, so if that insert fails too,
                    // the same message checks run in the nested call.
                    insertEvent(date, event, driverId, companyId)
                }
            }

            //error like no such column: is_mod_org, no column named is_mod_org
            if(errorMsg.contains("no such column") || errorMsg.contains("no column named")) {
                val errorParts = e.localizedMessage.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                if(errorParts.contains("is_mod")) {
                    this.writableDatabase.use {
                        // ADD COLUMN leaves NULL in rows that already exist; rows inserted from
                        // now on get "false" from the ContentValues default above.
                        it.execSQL("ALTER TABLE admin_event_edit ADD COLUMN is_mod ".plus("TEXT").plus(";"))
                        it.close()
                        insertEvent(date, event, driverId, companyId)
                    }
                }
                if(errorParts.contains("is_mod_org")) {
                    this.writableDatabase.use {
                        it.execSQL("ALTER TABLE admin_event_edit ADD COLUMN is_mod_org ".plus("TEXT").plus(";"))
                        it.close()
                        insertEvent(date, event, driverId, companyId)
                    }
                }
            }
        }
        Log.i(Common.LOG_TAG, "insertEvent Result: $result")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return result
    }

    /**
     * Returns true when the current driver has at least one decided edit, approved or rejected,
     * whose sync is still pending. The limit "1" means the cursor holds at most one row, so the
     * count is 0 or 1.
     */
    fun hasEventEdit(): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var result = false
        try{
            this.readableDatabase.use {
                val where = "user_id=? AND (approval_status=? OR approval_status=?) AND sync_status=?"
                // driverDetails.getString("userId") is the current driver, so rows stored for any
                // other user never affect the result.
                val whereArgs = arrayOf(appController.driverDetails.getString("userId"), "approved", "rejected", "pending")
                var cursor = it.query("admin_event_edit", null, where, whereArgs, null, null, null, "1")
                if(cursor.count>0)
                    result = true
                cursor.close()
                it.close()
            }
        } catch (e: SQLiteException) {
            // A missing table surfaces here. CREATE TABLE IF NOT EXISTS does nothing when the
            // table already exists, so for any other SQLite error the schema stays as it is and
            // the method returns false.
            ErrorLog.sErrorLog(e)
            this.writableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
                it.close()
            }
        }
        Log.i(Common.LOG_TAG, "hasEventEdit Result: $result")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return result
    }

    /**
     * Returns true when the driver still has an undecided edit: approval_status and sync_status
     * both "pending", with the is_org_log copies left out so originals alone never count.
     */
    fun hasEventEditPending(): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var result = false
        try {
            this.readableDatabase.use {
                val where = "user_id=? AND approval_status=? AND sync_status=? AND is_org_log=?"
                val whereArgs = arrayOf(appController.driverDetails.getString("userId"), "pending", "pending", false.toString())
                val cursor = it.query("admin_event_edit", null, where, whereArgs, null, null, null, "1")
                if(cursor.count>0)
                    result = true
                cursor.close()
            }
        } catch (e: SQLiteException) {
           // Same recovery as hasEventEdit: the error is logged, the table is created if absent
           // and false is returned.
           ErrorLog.sErrorLog(e)
            this.writableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
                it.close()
            }
        }
        Log.i(Common.LOG_TAG, "hasEventEditPending Result: $result")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return result
    }

    /**
     * Looser check than hasEventEditPending: any unsynced row of the current driver counts,
     * whatever its approval status and including is_org_log copies.
     */
    fun hasEventEditPendingTemp(): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var result = false
        try {
            this.readableDatabase.use {
                val where = "user_id=? AND sync_status=?"
                val whereArgs = arrayOf(appController.driverDetails.getString("userId"), "pending")
                val cursor = it.query("admin_event_edit", null, where, whereArgs, null, null, null, "1")
                if(cursor.count>0)
                    result = true
                cursor.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
            this.writableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
                it.close()
            }
        }
        Log.i(Common.LOG_TAG, "hasEventEditPending Result: $result")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return result
    }

    /**
     * Lists active, undecided, unsynced edits of the current driver, one per date, as
     * AdminEditBean objects. Grouping by date with no aggregate makes SQLite return one row per
     * date, and which of that day's rows fills the bean is not chosen here. An empty list comes
     * back when nothing matches or the query fails.
     */
    fun getNotifications(): ArrayList<AdminEditBean> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var eventList: ArrayList<AdminEditBean> = ArrayList()
        try{
            this.readableDatabase.use {
                val where = "user_id=? AND approval_status=? AND sync_status=? AND active_status=? " +
                        "AND is_org_log=?"
                val whereArgs = arrayOf(appController.driverDetails.getString("userId"), "pending", "pending", "true", "false")
                // one notification per date
                val cursor: Cursor = it.query("admin_event_edit", null, where, whereArgs, "date", null, null)

                if((cursor.moveToFirst()) && (cursor.count > 0 )) {
                    do {
                        var event = AdminEditBean()
                        // getColumnIndex looks each column up by name, so column order in the
                        // table does not matter. Flag columns are TEXT, and toBoolean gives true
                        // only for "true" in any letter case; every other text gives false.
                        event.id = cursor.getInt(cursor.getColumnIndex("id"))
                        event.orgEventId = cursor.getInt(cursor.getColumnIndex("org_event_id"))
                        event.eventId = cursor.getInt(cursor.getColumnIndex("event_id"))
                        event.userId = cursor.getInt(cursor.getColumnIndex("user_id"))
                        event.driverId = cursor.getString(cursor.getColumnIndex("driver_id"))
                        event.companyId = cursor.getInt(cursor.getColumnIndex("company_id"))
                        event.date = cursor.getString(cursor.getColumnIndex("date"))
                        event.eventType = cursor.getInt(cursor.getColumnIndex("event_type"))
                        event.eventCode = cursor.getInt(cursor.getColumnIndex("event_code"))
                        event.eventDateTime = cursor.getString(cursor.getColumnIndex("event_date_time"))
                        event.homeTerminal = cursor.getString(cursor.getColumnIndex("home_terminal_time"))
                        event.odometerReading = cursor.getString(cursor.getColumnIndex("odometer"))
                        event.eventComments = cursor.getString(cursor.getColumnIndex("event_comments"))
                        event.eventLocation = cursor.getString(cursor.getColumnIndex("event_location"))
                        event.isNewLog = cursor.getString(cursor.getColumnIndex("is_new_log")).toBoolean()
                        event.isLocation = cursor.getString(cursor.getColumnIndex("is_location")).toBoolean()
                        event.isComments = cursor.getString(cursor.getColumnIndex("is_comments")).toBoolean()
                        event.isOdometer = cursor.getString(cursor.getColumnIndex("is_odometer")).toBoolean()
                        event.isDutyStatus = cursor.getString(cursor.getColumnIndex("is_duty_status")).toBoolean()
                        event.isSplitHours = cursor.getString(cursor.getColumnIndex("is_split_hours")).toBoolean()
                        event.isMultipleEdit = cursor.getString(cursor.getColumnIndex("is_multiple_edit")).toBoolean()
                        event.isDelete = cursor.getString(cursor.getColumnIndex("is_delete")).toBoolean()
                        event.isTime = cursor.getString(cursor.getColumnIndex("is_time")).toBoolean()
                        event.isMod = cursor.getString(cursor.getColumnIndex("is_mod")).toBoolean()
                        event.isModOrg = cursor.getString(cursor.getColumnIndex("is_mod_org")).toBoolean()
                        event.editedBy = cursor.getString(cursor.getColumnIndex("edited_by"))
                        event.editedByRole = cursor.getString(cursor.getColumnIndex("edited_by_role"))
                        event.editedAt = cursor.getString(cursor.getColumnIndex("edited_at"))
                        event.approvedBy = cursor.getString(cursor.getColumnIndex("approved_by"))
                        event.approvedAt = cursor.getString(cursor.getColumnIndex("approved_at"))
                        event.activeStatus = cursor.getString(cursor.getColumnIndex("active_status")).toBoolean()
                        // orgLog mirrors is_org_log, which is always false in this list because
                        // the query filters on it.
                        event.orgLog = cursor.getString(cursor.getColumnIndex("is_org_log")).toBoolean()
                        event.approvalStatus = cursor.getString(cursor.getColumnIndex("approval_status"))
                        event.syncStatus = cursor.getString(cursor.getColumnIndex("sync_status"))
                        eventList.add(event)
                    } while (cursor.moveToNext())
                }
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
                it.close()
            }
        } catch (e: SQLiteException) {
            // On failure the table is created if missing and the list is returned as built so far.
            ErrorLog.sErrorLog(e)
            this.writableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
                it.close()
            }
        }

        Log.i(Common.LOG_TAG, "getNotifications total size: ${eventList.size}")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return eventList
    }

    /**
     * Returns every active, undecided, unsynced edit of the current driver for one date, ordered
     * by home_terminal_time, and fills the original values of each edit that is not a new log.
     * date must equal the stored date text exactly, since the match is plain equality.
     */
    fun getEventsByDate(date: String): ArrayList<AdminEditBean> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var eventList: ArrayList<AdminEditBean> = ArrayList()
        // Start of the rule window from getLastDay, read once before the loop so every row is
        // compared with the same cutoff.
        val current = getLastDay()
        try{
            this.readableDatabase.use {
                val where = "user_id=? AND approval_status=? AND sync_status=? AND active_status=? " +
                        "AND is_org_log=? AND date=?"
                val whereArgs = arrayOf(appController.driverDetails.getString("userId"), "pending", "pending", "true", "false", date)
                val cursor: Cursor = it.query("admin_event_edit", null, where, whereArgs, null, null, "home_terminal_time", null)

                if((cursor.moveToFirst()) && (cursor.count > 0)) {
                    do {
                        var event = AdminEditBean()
                        event.id = cursor.getInt(cursor.getColumnIndex("id"))
                        event.orgEventId = cursor.getInt(cursor.getColumnIndex("org_event_id"))
                        event.eventId = cursor.getInt(cursor.getColumnIndex("event_id"))
                        event.userId = cursor.getInt(cursor.getColumnIndex("user_id"))
                        event.driverId = cursor.getString(cursor.getColumnIndex("driver_id"))
                        event.companyId = cursor.getInt(cursor.getColumnIndex("company_id"))
                        event.date = cursor.getString(cursor.getColumnIndex("date"))
                        event.eventType = cursor.getInt(cursor.getColumnIndex("event_type"))
                        event.eventCode = cursor.getInt(cursor.getColumnIndex("event_code"))
                        event.eventDateTime = cursor.getString(cursor.getColumnIndex("event_date_time"))
                        event.homeTerminal = cursor.getString(cursor.getColumnIndex("home_terminal_time"))
                        event.odometerReading = cursor.getString(cursor.getColumnIndex("odometer"))
                        event.eventComments = cursor.getString(cursor.getColumnIndex("event_comments"))
                        event.eventLocation = cursor.getString(cursor.getColumnIndex("event_location"))
                        event.isNewLog = cursor.getString(cursor.getColumnIndex("is_new_log")).toBoolean()
                        event.isLocation = cursor.getString(cursor.getColumnIndex("is_location")).toBoolean()
                        event.isComments = cursor.getString(cursor.getColumnIndex("is_comments")).toBoolean()
                        event.isOdometer = cursor.getString(cursor.getColumnIndex("is_odometer")).toBoolean()
                        event.isDutyStatus = cursor.getString(cursor.getColumnIndex("is_duty_status")).toBoolean()
                        event.isSplitHours = cursor.getString(cursor.getColumnIndex("is_split_hours")).toBoolean()
                        event.isMultipleEdit = cursor.getString(cursor.getColumnIndex("is_multiple_edit")).toBoolean()
                        event.isDelete = cursor.getString(cursor.getColumnIndex("is_delete")).toBoolean()
                        event.isTime = cursor.getString(cursor.getColumnIndex("is_time")).toBoolean()
                        event.isMod = cursor.getString(cursor.getColumnIndex("is_mod")).toBoolean()
                        event.isModOrg = cursor.getString(cursor.getColumnIndex("is_mod_org")).toBoolean()
                        event.editedBy = cursor.getString(cursor.getColumnIndex("edited_by"))
                        event.editedByRole = cursor.getString(cursor.getColumnIndex("edited_by_role"))
                        event.editedAt = cursor.getString(cursor.getColumnIndex("edited_at"))
                        event.approvedBy = cursor.getString(cursor.getColumnIndex("approved_by"))
                        event.approvedAt = cursor.getString(cursor.getColumnIndex("approved_at"))
                        event.activeStatus = cursor.getString(cursor.getColumnIndex("active_status")).toBoolean()
                        event.orgLog = cursor.getString(cursor.getColumnIndex("is_org_log")).toBoolean()
                        event.approvalStatus = cursor.getString(cursor.getColumnIndex("approval_status"))
                        event.syncStatus = cursor.getString(cursor.getColumnIndex("sync_status"))
                        // older events keep their original copy in the admin table
                        if(event.homeTerminal!!.toLong() < current) {
                            if(!event.isNewLog)
                                getOriginalLogFromAdminTable(event)
                        } else {
                            if(!event.isNewLog)
                                getOriginalLog(event)
                        }
                        eventList.add(event)
                    } while (cursor.moveToNext())
                }

                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
            this.readableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
                it.close()
            }
        }

        Log.i(Common.LOG_TAG, "getEventsByDate total size: ${eventList.size}")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return eventList
    }

    /**
     * Copies the current values of the edited event from st_event_log_el into the bean's org
     * fields, matching user to driverId and eventSeqId to orgEventId. When no row matches, the org
     * fields keep whatever values they already had.
     */
    private fun getOriginalLog(adminEdit: AdminEditBean) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        try {
            this.readableDatabase.use {
                val where = "user=? AND eventSeqId=?"
                val whereArgs = arrayOf(adminEdit.driverId, adminEdit.orgEventId.toString())
                // Column names here are the camelCase names of st_event_log_el, unlike the
                // snake_case names of admin_event_edit; code copying between the two tables has to
                // map each name.
                var cursor = it.query("st_event_log_el", null, where, whereArgs, null, null, null, "1")
                if((cursor.moveToFirst()) && (cursor.count > 0)) {
                    adminEdit.orgEventCode = cursor.getInt(cursor.getColumnIndex("eventCode"))
                    adminEdit.orgEventType = cursor.getInt(cursor.getColumnIndex("eventType"))
                    adminEdit.orgLocation = cursor.getString(cursor.getColumnIndex("locationDescription"))
                    adminEdit.orgComments = cursor.getString(cursor.getColumnIndex("eventComments"))
                    adminEdit.orgOdometer = cursor.getString(cursor.getColumnIndex("vehicleMiles"))
                    adminEdit.orgHomeTerminal = cursor.getString(cursor.getColumnIndex("homeTerminalTime"))
                }

                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
            this.writableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
            }
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Gives the same result as getOriginalLog, but from the original copy stored by separateEvent:
     * the admin_event_edit row of the current user with this org_event_id and is_org_log "true".
     * getEventsByDate uses it for edits older than the getLastDay cutoff.
     */
    private fun getOriginalLogFromAdminTable(adminEdit: AdminEditBean) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        try {
            this.readableDatabase.use {
                val where = "user_id=? AND org_event_id=? AND is_org_log=?"
                val whereArgs = arrayOf(appController.driverDetails.getString("userId"), adminEdit.orgEventId.toString(), true.toString())
                var cursor = it.query("admin_event_edit", null, where, whereArgs, null, null, null, "1")
                if((cursor.moveToFirst()) && (cursor.count > 0)) {
                    adminEdit.orgEventCode = cursor.getInt(cursor.getColumnIndex("event_code"))
                    adminEdit.orgEventType = cursor.getInt(cursor.getColumnIndex("event_type"))
                    adminEdit.orgLocation = cursor.getString(cursor.getColumnIndex("event_location"))
                    adminEdit.orgComments = cursor.getString(cursor.getColumnIndex("event_comments"))
                    adminEdit.orgOdometer = cursor.getString(cursor.getColumnIndex("odometer"))
                    adminEdit.orgHomeTerminal = cursor.getString(cursor.getColumnIndex("home_terminal_time"))
                }
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
            this.writableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
                it.close()
            }
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Same lookup as getOriginalLog but returns the filled bean, so updateSyncStatus can pass it
     * straight to insertOrUpdate; updateModDsEvent relies on the orgEventType, orgEventCode and
     * orgHomeTerminal set here.
     */
    private fun getOriginalLog2(adminEdit: AdminEditBean): AdminEditBean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        try {
            this.readableDatabase.use {
                val where = "user=? AND eventSeqId=?"
                val whereArgs = arrayOf(adminEdit.driverId, adminEdit.orgEventId.toString())
                var cursor = it.query("st_event_log_el", null, where, whereArgs, null, null, null, "1")
                if((cursor.moveToFirst()) && (cursor.count > 0)) {
                    adminEdit.orgEventCode = cursor.getInt(cursor.getColumnIndex("eventCode"))
                    adminEdit.orgEventType = cursor.getInt(cursor.getColumnIndex("eventType"))
                    adminEdit.orgLocation = cursor.getString(cursor.getColumnIndex("locationDescription"))
                    adminEdit.orgComments = cursor.getString(cursor.getColumnIndex("eventComments"))
                    adminEdit.orgOdometer = cursor.getString(cursor.getColumnIndex("vehicleMiles"))
                    adminEdit.orgHomeTerminal = cursor.getString(cursor.getColumnIndex("homeTerminalTime"))
                }

                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
            this.writableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
            }
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return adminEdit
    }

    /**
     * Records a decision on admin_event_edit rows whose column equals id, stamping approved_by
     * with the current userId and approved_at with Common.getCurrentHTTime. column becomes part of
     * the WHERE text while id is bound as its argument, so column must name a column of
     * admin_event_edit; with "id" at most one row changes. Returns the changed row count, 0 on
     * error.
     */
    fun updateApprovalStatus(id: Int, approvalStatus: String, column: String): Int {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")

        var whereArgs: Array<String> = arrayOf(id.toString())
        val cv = ContentValues()
        cv.put("approval_status", approvalStatus)
        cv.put("approved_by", appController.driverDetails.getString("userId"))
        cv.put("approved_at", Common.getCurrentHTTime(appController))

        var updateResult = 0
        try{
            this.writableDatabase.use {
                updateResult = it.update("admin_event_edit", cv, "$column=?", whereArgs)
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "updateApprovalStatus Result: $updateResult")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return updateResult
    }

    /**
     * Start of the rule window in epoch milliseconds: the day start from
     * Calculation.getDayStartTime, in the zone from Calculation.getTimeZone, minus weekDays - 1
     * whole days. weekDays falls back to 7 when vc, its rule or the value is null.
     */
    private fun getLastDay(): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")

        val weekDays = appController.vc?.rule?.weekDays?:7
        val calendar = Calendar.getInstance(Calculation.getTimeZone(appController))
        calendar.timeInMillis = Calculation.getDayStartTime(appController)
        // Example: weekDays 8 gives dayStart - 7 × 86,400,000 = dayStart - 604,800,000; with the
        // default 7 it is dayStart - 518,400,000.
        val lastDay = calendar.timeInMillis - ((weekDays-1) * DateUtils.DAY_IN_MILLIS)

        Log.i(Common.LOG_TAG, "getLastDay Result: $lastDay")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return lastDay
    }

    /**
     * Returns Calculation.getDayStartTime passed through a Calendar in the same zone; setting and
     * reading timeInMillis leaves the value unchanged.
     */
    private fun getCurrentDay(): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")

        val calendar = Calendar.getInstance(Calculation.getTimeZone(appController))
        calendar.timeInMillis = Calculation.getDayStartTime(appController)

        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return calendar.timeInMillis
    }

    /**
     * Counts dates, not rows: decided edits of any user above 0 that still wait to sync, originals
     * excluded, are grouped by date, and the cursor's row count is the number of such dates.
     * Example: three approved rows on one date and one rejected row on another give 2. Returns 0
     * when nothing matches or on any error.
     */
    fun getRemainingSyncCount(): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var count: Long = 0
        try {
            this.readableDatabase.use {
                try {
                    // The inner catch creates the table when the message says it is missing; other
                    // errors, including one from that creation, are only logged and count stays 0.
                    it.query("admin_event_edit", null,
                        "user_id>? AND sync_status=? AND (approval_status=? OR approval_status=?) AND is_org_log=?",
                        arrayOf("0", "pending", "approved", "rejected", "false"), null, null, "date", null
                    ).use { cursor ->
                        if (cursor != null && cursor.moveToFirst())
                            // count is set only after moveToFirst succeeds, so an empty result
                            // keeps the starting 0.
                            count = cursor.count.toLong()

                        if (!cursor.isClosed)
                            cursor.close()
                        it.close()
                    }
                } catch (e: SQLiteException) {
                    val errorMsg = e.message
                    if (errorMsg != null && errorMsg.contains("no such table")) {
                        try {
                            this.writableDatabase.use { db ->
                                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                                        "company_id INTEGER, date TEXT, " +
                                        "event_type INTEGER, event_code INTEGER, " +
                                        "event_date_time TEXT, home_terminal_time TEXT, " +
                                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                                        "sync_status TEXT);"
                                db.execSQL(tableCreate)
                                db.close()
                            }
                        } catch (ex: Exception) {
                            ErrorLog.mErrorLog(ex)
                        }
                    }
                } catch (e: Exception) {
                    ErrorLog.mErrorLog(e)
                }
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        } catch (e: java.lang.Exception) {
            ErrorLog.mErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "$methodName Result: $count")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return count
    }

    /**
     * Picks the next decided edit to send: the first row by date among unsynced, non-original
     * approved or rejected rows of any user above 0. Returns localSeqId (the local row id),
     * editSeqId (event_id), approvedAt and approvalStatus, or an empty object when nothing waits.
     * updateSyncStatus later needs that localSeqId in its responseJson to find the row.
     */
    fun getPushData(): JSONObject {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        val approvalStatusJSON = JSONObject()
        try {
            this.readableDatabase.use {
                val where = "user_id>? AND (approval_status=? OR approval_status=?) AND is_org_log=? AND sync_status=?"
                val whereArgs = arrayOf("0", "approved", "rejected", false.toString(), "pending")
                // date is TEXT, so ordering compares characters; that matches day order for a
                // zero-padded year-month-day form like the one in the sample payload.
                var cursor = it.query("admin_event_edit", null, where, whereArgs, null, null, "date", "1")
                if((cursor.moveToFirst()) && (cursor.count>0)) {
                    approvalStatusJSON.put("localSeqId", cursor.getInt(cursor.getColumnIndex("id")))
                    approvalStatusJSON.put("editSeqId", cursor.getInt(cursor.getColumnIndex("event_id")))
                    approvalStatusJSON.put("approvedAt", cursor.getInt(cursor.getColumnIndex("approved_at")))
                    approvalStatusJSON.put("approvalStatus", cursor.getString(cursor.getColumnIndex("approval_status")))
                }
                if(cursor!=null && !cursor.isClosed)
                    cursor.close()
                it.close()
            }
        } catch (e: SQLiteException) {
            // On SQLiteException the object is returned as it stands, which may be empty.
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "$methodName Result: $approvalStatusJSON")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return approvalStatusJSON
    }

    /**
     * Same selection and result keys as getPushData, narrowed to rows with is_mod "true" and
     * event_type 1.
     */
    private fun getModPushData(): JSONObject {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        val approvalStatusJSON = JSONObject()
        try {
            this.readableDatabase.use {
                val where = "user_id>? AND (approval_status=? OR approval_status=?) " +
                        "AND is_org_log=? AND sync_status=? AND is_mod=? AND event_type=?"
                val whereArgs = arrayOf("0", "approved", "rejected", false.toString(),
                                        "pending", true.toString(), 1.toString())
                var cursor = it.query("admin_event_edit", null, where, whereArgs, null, null, "date", "1")
                if((cursor.moveToFirst()) && (cursor.count>0)) {
                    approvalStatusJSON.put("localSeqId", cursor.getInt(cursor.getColumnIndex("id")))
                    approvalStatusJSON.put("editSeqId", cursor.getInt(cursor.getColumnIndex("event_id")))
                    approvalStatusJSON.put("approvedAt", cursor.getInt(cursor.getColumnIndex("approved_at")))
                    approvalStatusJSON.put("approvalStatus", cursor.getString(cursor.getColumnIndex("approval_status")))
                }
                if(cursor!=null && !cursor.isClosed)
                    cursor.close()
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "$methodName Result: $approvalStatusJSON")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return approvalStatusJSON
    }

    /**
     * Applies a sync reply to the row whose id equals responseJson's localSeqId: sync_status
     * becomes syncStatus, and event_id takes a positive eventSeqId unless syncStatus is "error".
     * If a row changed and the status is not "error", the edit is reloaded and either applied to
     * st_event_log_el or deleted. responseJson must contain localSeqId, otherwise getString throws
     * JSONException.
     */
    fun updateSyncStatus(responseJson: JSONObject, syncStatus: String) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        val cv = ContentValues()
        cv.put("sync_status", syncStatus)
        if(responseJson.has("eventSeqId")) {
            if((responseJson.getLong("eventSeqId")>0L) && (syncStatus!="error"))
                cv.put("event_id", responseJson.getLong("eventSeqId"))
        }

        var updateResult = 0
        try {
            this.writableDatabase.use {
                updateResult = it.update("admin_event_edit", cv,"id=?", arrayOf(responseJson.getString("localSeqId")))
                it.close()
            }
            // An update count of 0 means no row had that localSeqId, so nothing is applied or
            // deleted.
            if(updateResult>0) {
                if(syncStatus!="error") {
                    // apply approved edits inside the rule period, otherwise drop the record
                    var localId = responseJson.getString("localSeqId")
                    val adminEdit = getEvent(localId)
                    // Example with weekDays 7: an approved edit at or after today's start minus 6
                    // days is applied; a rejected edit, or one older than the cutoff, goes to
                    // delete, which removes it only if syncStatus set it to "complete".
                    if( (adminEdit.homeTerminal!!.toLong() >= getLastDay()) &&
                        (adminEdit.approvalStatus=="approved")) {
                        // getOriginalLog2 first fills the org fields from the live event, because
                        // the isMod path of insertOrUpdate matches on orgEventType, orgEventCode
                        // and orgHomeTerminal.
                        insertOrUpdate(getOriginalLog2(adminEdit))
                    } else {
                        delete(adminEdit.id.toString())
                    }
                }
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "$methodName Result: $updateResult")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Removes one admin_event_edit row, but only when its sync_status is "complete"; a row still
     * pending or marked error stays, and an id already removed matches nothing and leaves result
     * at 0.
     */
    private fun delete(id: String) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var result = 0
        try {
            this.writableDatabase.use {
                result = it.delete("admin_event_edit", "id=? AND sync_status=?", arrayOf(id,"complete"))
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "$methodName Result: $result")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Removes the current driver's unsynced rows whose approval_status is "pending", so undecided
     * notifications and their original copies go together.
     */
    fun deleteAllPending() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var result = 0
        try {
            this.writableDatabase.use {
                val where = "(approval_status=? OR approval_status=?) AND sync_status=? AND user_id=?"
                val whereArgs = arrayOf("pending", null, "pending", appController.driverDetails.getString("userId"))
                result = it.delete("admin_event_edit", where, whereArgs)
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "$methodName Result: $result")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Loads one admin_event_edit row by id into a new bean; with no matching row or on
     * SQLiteException the bean comes back with only its default values.
     */
    private fun getEvent(id: String): AdminEditBean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        var event = AdminEditBean()
        try {
            this.readableDatabase.use {
                val where = "id=?"
                val whereArgs = arrayOf(id)
                var cursor: Cursor = it.query("admin_event_edit", null, where, whereArgs, null, null, null, "1")
                if((cursor.moveToFirst()) && (cursor.count > 0)) {
                    event.id = cursor.getInt(cursor.getColumnIndex("id"))
                    event.orgEventId = cursor.getInt(cursor.getColumnIndex("org_event_id"))
                    event.eventId = cursor.getInt(cursor.getColumnIndex("event_id"))
                    event.userId = cursor.getInt(cursor.getColumnIndex("user_id"))
                    event.driverId = cursor.getString(cursor.getColumnIndex("driver_id"))
                    event.companyId = cursor.getInt(cursor.getColumnIndex("company_id"))
                    event.date = cursor.getString(cursor.getColumnIndex("date"))
                    event.eventType = cursor.getInt(cursor.getColumnIndex("event_type"))
                    event.eventCode = cursor.getInt(cursor.getColumnIndex("event_code"))
                    event.eventDateTime = cursor.getString(cursor.getColumnIndex("event_date_time"))
                    event.homeTerminal = cursor.getString(cursor.getColumnIndex("home_terminal_time"))
                    event.odometerReading = cursor.getString(cursor.getColumnIndex("odometer"))
                    event.eventComments = cursor.getString(cursor.getColumnIndex("event_comments"))
                    event.eventLocation = cursor.getString(cursor.getColumnIndex("event_location"))
                    event.isNewLog = cursor.getString(cursor.getColumnIndex("is_new_log")).toBoolean()
                    event.isLocation = cursor.getString(cursor.getColumnIndex("is_location")).toBoolean()
                    event.isComments = cursor.getString(cursor.getColumnIndex("is_comments")).toBoolean()
                    event.isOdometer = cursor.getString(cursor.getColumnIndex("is_odometer")).toBoolean()
                    event.isDutyStatus = cursor.getString(cursor.getColumnIndex("is_duty_status")).toBoolean()
                    event.isSplitHours = cursor.getString(cursor.getColumnIndex("is_split_hours")).toBoolean()
                    event.isMultipleEdit = cursor.getString(cursor.getColumnIndex("is_multiple_edit")).toBoolean()
                    event.isDelete = cursor.getString(cursor.getColumnIndex("is_delete")).toBoolean()
                    event.isTime = cursor.getString(cursor.getColumnIndex("is_time")).toBoolean()
                    event.isMod = cursor.getString(cursor.getColumnIndex("is_mod")).toBoolean()
                    event.isModOrg = cursor.getString(cursor.getColumnIndex("is_mod_org")).toBoolean()
                    event.editedBy = cursor.getString(cursor.getColumnIndex("edited_by"))
                    event.editedByRole = cursor.getString(cursor.getColumnIndex("edited_by_role"))
                    event.editedAt = cursor.getString(cursor.getColumnIndex("edited_at"))
                    event.approvedBy = cursor.getString(cursor.getColumnIndex("approved_by"))
                    event.approvedAt = cursor.getString(cursor.getColumnIndex("approved_at"))
                    event.activeStatus = cursor.getString(cursor.getColumnIndex("active_status")).toBoolean()
                    event.orgLog = cursor.getString(cursor.getColumnIndex("is_org_log")).toBoolean()
                    event.approvalStatus = cursor.getString(cursor.getColumnIndex("approval_status"))
                    event.syncStatus = cursor.getString(cursor.getColumnIndex("sync_status"))
                }

                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
            return event
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
        return event
    }

    /**
     * Applies an approved edit to st_event_log_el. A mod edit deactivates the original event,
     * deactivates a matching later event through updateModDsEvent and inserts the edit as a new
     * event. Otherwise each set flag acts on its own, so one edit with several flags causes
     * several single-column updates of the same eventSeqId.
     */
    private fun insertOrUpdate(adminEdit: AdminEditBean) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")

        // activeStatus "0" marks the original row inactive instead of deleting it, so it can still
        // be read by eventSeqId.
        if(adminEdit.isMod) {
            // deactivate the original event
            updateExisting("activeStatus", 0.toString(),
                                        adminEdit.orgEventId.toString(), adminEdit.id.toString())
            //update mod from ds
            updateModDsEvent(adminEdit)
            //add new log
            addNewLog(adminEdit)
        } else {
            if(adminEdit.isNewLog) {
                addNewLog(adminEdit)
            }
            // Each update passes adminEdit.id so updateExisting can delete the admin row after
            // success; later calls for the same edit then delete nothing because the row is gone,
            // while their event-log updates still run from the bean's values.
            if(adminEdit.isDutyStatus) {
                updateExisting("eventCode", adminEdit.eventCode.toString(),
                    adminEdit.orgEventId.toString(), adminEdit.id.toString())
            }
            if(adminEdit.isComments) {
                // The non-null assertion requires the edit to carry the new value; a null comment,
                // and likewise a null location, odometer or time below, throws
                // NullPointerException.
                updateExisting("eventComments", adminEdit.eventComments!!,
                    adminEdit.orgEventId.toString(), adminEdit.id.toString())
            }
            if(adminEdit.isLocation) {
                updateExisting("locationDescription", adminEdit.eventLocation!!,
                    adminEdit.orgEventId.toString(), adminEdit.id.toString())
            }
            if(adminEdit.isOdometer) {
                updateExisting("vehicleMiles", adminEdit.odometerReading!!,
                    adminEdit.orgEventId.toString(), adminEdit.id.toString())
            }
            if(adminEdit.isTime) {
                // Only homeTerminalTime is replaced; eventDateTime of the event-log row stays as
                // it was.
                updateExisting("homeTerminalTime", adminEdit.homeTerminal!!,
                    adminEdit.orgEventId.toString(), adminEdit.id.toString())
            }
            if(adminEdit.isDelete) {
                //if Deleted
                updateExisting("activeStatus", 0.toString(),
                    adminEdit.orgEventId.toString(), adminEdit.id.toString())
            }
            if(adminEdit.isSplitHours) {
                //if split
                //Update existing event

                updateExisting("activeStatus", 0.toString(),
                    adminEdit.orgEventId.toString(), adminEdit.id.toString())
                //addNewLog
                addNewLog(adminEdit)
            }
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * For a mod edit, finds the latest type 1 event of the same driver after the original's
     * homeTerminalTime, with an event code taken from the original: orgEventType 3 with code 1
     * looks for code 1, type 3 with code 2 looks for code 4, and anything else looks for code 0. A
     * found row is deactivated, and -1 tells updateExisting there is no admin row to delete.
     */
    private fun updateModDsEvent(adminEdit: AdminEditBean) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        try {
            this.readableDatabase.use {
                val where = "user=? AND homeTerminalTime>? AND eventType=? AND eventCode=?"
                var eventCode = 0
                if(adminEdit.orgEventType==3 && adminEdit.orgEventCode==1)
                    eventCode = 1
                else if(adminEdit.orgEventType==3 && adminEdit.orgEventCode==2)
                    eventCode = 4

                val whereArgs = arrayOf(adminEdit.driverId, adminEdit.orgHomeTerminal.toString(), 1.toString(), eventCode.toString())
                // Sorted newest first with limit 1, so the row found is the most recent qualifying
                // event after the original, not the one right after it.
                var cursor = it.query("st_event_log_el", arrayOf("eventSeqId", "eventCode"), where, whereArgs, null, null, "homeTerminalTime DESC", "1")
                if((cursor.moveToFirst()) && (cursor.count > 0)) {
                    Log.i(Common.LOG_TAG, "adminEditBean.orgEventType: ${adminEdit.orgEventType}; " +
                                      "adminEditBean.orgEventCode: ${adminEdit.orgEventCode}; " +
                                      "eventCode: ${cursor.getInt(cursor.getColumnIndex("eventCode"))}; " +
                                      "eventSeqId: ${cursor.getString(cursor.getColumnIndex("eventSeqId"))}")
                    // When neither mapping applied, eventCode was 0, so a found row matches
                    // neither check and nothing is deactivated.
                    if(adminEdit.orgEventType==3 && adminEdit.orgEventCode==1
                        && cursor.getInt(cursor.getColumnIndex("eventCode"))==1) {
                        updateExisting("activeStatus", 0.toString(),
                            cursor.getString(cursor.getColumnIndex("eventSeqId")),
                            "-1")
                    }
                    if(adminEdit.orgEventType==3 && adminEdit.orgEventCode==2
                        && cursor.getInt(cursor.getColumnIndex("eventCode"))==4) {
                        updateExisting("activeStatus", 0.toString(),
                            cursor.getString(cursor.getColumnIndex("eventSeqId")),
                            "-1")
                    }
                }
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
                it.close()
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
            this.writableDatabase.use {
                val tableCreate = "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                        "company_id INTEGER, date TEXT, " +
                        "event_type INTEGER, event_code INTEGER, " +
                        "event_date_time TEXT, home_terminal_time TEXT, " +
                        "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                        "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                        "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                        "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                        " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                        "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                        "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                        "sync_status TEXT);"
                it.execSQL(tableCreate)
            }
        }
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Inserts the edit as a new st_event_log_el row whose eventSeqId is the edit's event_id, with
     * createdAt and modifiedAt set to the current time and syncStatus "complete". After a positive
     * row id it calls appController.updateLogSetForViolation and deletes the admin row.
     */
    private fun addNewLog(adminEdit: AdminEditBean) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")

        val cv = ContentValues()
        // eventSeqId takes event_id, which updateSyncStatus may already have replaced with the
        // reply's eventSeqId.
        cv.put("eventSeqId", adminEdit.eventId)
        cv.put("user", adminEdit.driverId)
        cv.put("companyId", adminEdit.companyId)
        cv.put("eventCode", adminEdit.eventCode)
        cv.put("eventType", adminEdit.eventType)
        cv.put("eventDateTime", adminEdit.eventDateTime)
        cv.put("homeTerminalTime", adminEdit.homeTerminal)
        cv.put("vehicleMiles", adminEdit.odometerReading)
        cv.put("eventComments", adminEdit.eventComments)
        cv.put("locationDescription", adminEdit.eventLocation)
        // recordStatus and recordOrigin are the same fixed values for every row added by this
        // method.
        cv.put("recordStatus", 1.toString())
        cv.put("recordOrigin", 2.toString())
        cv.put("createdBy", adminEdit.driverId)
        cv.put("modifiedBy", adminEdit.driverId)
        cv.put("createdAt", System.currentTimeMillis())
        cv.put("modifiedAt", System.currentTimeMillis())
        cv.put("activeStatus", 1.toString())
        cv.put("syncStatus", "complete")

        var insertResult = 0L
        try{
            this.writableDatabase.use {
                // insertOrThrow throws instead of returning -1, so on failure insertResult stays 0
                // and neither the recalculation nor the delete runs.
                insertResult = it.insertOrThrow("st_event_log_el", null, cv)
                it.close()
                if(insertResult>0) {
                    appController.updateLogSetForViolation()
                    // remove the applied edit record
                    delete(adminEdit.id.toString())
                }
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "$methodName Result: $insertResult")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }

    /**
     * Updates one column of every st_event_log_el row with this eventSeqId. adminEditId is the
     * admin_event_edit id to remove after a successful update.
     */
    private fun updateExisting(colName: String, editValue: String, orgSeqId: String, adminEditId: String) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "Entering $className - $methodName")
        val cv = ContentValues()
        cv.put(colName, editValue)

        var updateResult = 0
        try{
            this.writableDatabase.use {
                // Every row with this eventSeqId changes; when none matches, updateResult stays 0
                // and neither the recalculation nor the delete happens.
                updateResult = it.update("st_event_log_el", cv,"eventSeqId=?", arrayOf(orgSeqId))
                it.close()
                if(updateResult>0) {
                    appController.updateLogSetForViolation()
                    // remove the applied edit record, -1 means there is none
                    if(adminEditId.toInt()!=-1)
                        delete(adminEditId)
                }
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, "$methodName Result: $updateResult")
        Log.i(Common.LOG_TAG, "Exiting $className - $methodName")
    }
}
