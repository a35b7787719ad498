/*
 * Reads and updates the "users" table in the "truckTaxEld" SQLite database (schema version 35),
 * treating the row whose loginStatus is "in" as the logged-in user. onCreate and onUpgrade only
 * log entry and exit, so this helper creates and migrates no tables. getLoginUserId returns that
 * row's loginId, getLoginUser copies the whole row into a JSONObject, and logout sets its
 * loginStatus to "out". Each method opens the database inside use, so the database is closed
 * before the method returns.
 */
package com.zenvirio.trucktax.eld.dbHelper.widgetHandler

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog

import org.json.JSONException
import org.json.JSONObject

class LoginWidgetHandler(context: Context) : SQLiteOpenHelper(context, "truckTaxEld", null, 35) {
    private val className = javaClass.simpleName
    override fun onCreate(db: SQLiteDatabase?) {
        // Takes the method name for the log line from the current thread's stack trace.
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - ${Thread.currentThread().stackTrace[2].methodName}")
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - ${Thread.currentThread().stackTrace[2].methodName}")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - ${Thread.currentThread().stackTrace[2].methodName}")


        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - ${Thread.currentThread().stackTrace[2].methodName}")
    }

    fun getLoginUserId(): String? {
        // The query is limited to "1", so cursor.count is at most 1. The result is null when no
        // row has loginStatus "in". No exceptions are caught here, so database errors reach the
        // caller.
        readableDatabase.use { database ->
            database.query(
                "users",  //Table to query
                arrayOf("loginId"),
                //columns to return
                "loginStatus=?",  //columns for the WHERE clause
                arrayOf("in"),  //values for the WHERE clause
                null,  //columns to group by
                null,  //columns to filter by row groups
                null,  //sort order
                "1"
            ).use { cursor ->
                return if (cursor.moveToFirst() && cursor.count == 1) {
                    cursor.getString(cursor.getColumnIndex("loginId"))
                } else null
            }
        }
    }

    fun logout(): Boolean {
        try {
            writableDatabase.use { sqLiteDatabase ->
                var companyId = ""
                try {
                    sqLiteDatabase.query(
                        "users",  //Table to query
                        arrayOf("userId", "companyId"),  //columns to return
                        "loginStatus=?",  //columns for the WHERE clause
                        arrayOf("in"),  //values for the WHERE clause
                        null,  //columns to group by
                        null,  //columns to filter by row groups
                        null,  //sort order
                        "1"
                    ).use { cursor ->
                        if (cursor.count == 1 && cursor.moveToFirst()) {
                            companyId = cursor.getString(cursor.getColumnIndex("companyId"))
                            val contentValues = ContentValues()
                            contentValues.put("loginStatus", "out")
                            // Every row with this userId is set to "out", not only the row that
                            // was read. retId is the number of rows changed, which is logged
                            // below.
                            val retId = sqLiteDatabase.update(
                                "users",
                                contentValues,
                                "userId =?",
                                arrayOf(cursor.getString(cursor.getColumnIndex("userId")))
                            )
                            Log.d(Common.LOG_TAG, "Status: $retId")
                        }
                    }
                } catch (e: SQLiteException) {
                    // SQLite errors go to sErrorLog and other errors to mErrorLog. Either way the
                    // method reports failure with false.
                    ErrorLog.sErrorLog(e)
                    return false
                } catch (e: Exception) {
                    ErrorLog.mErrorLog(e)
                    return false
                }
                // True is also returned when no user was logged in, so it means no exception was
                // thrown, not that a row changed.
                return true
            }
        } catch (e: Exception) {
            // Catches failures that happen while opening the writable database, before the inner
            // try is reached.
            ErrorLog.mErrorLog(e)
            return false
        }
    }

    fun getLoginUser(): JSONObject? {
        var loginRes: JSONObject? = null
        try {
            readableDatabase.use { sqLiteDatabase ->
                try {
                    sqLiteDatabase.query(
                        "users",  //Table to query
                        null,
                        "loginStatus=?",  //columns for the WHERE clause
                        arrayOf("in"),  //values for the WHERE clause
                        null,  //columns to group by
                        null,  //columns to filter by row groups
                        null,  //sort order
                        "1"
                    ).use { cursor ->
                        if (cursor.count == 1 && cursor.moveToFirst()) {
                            // loginRes is created only when a logged-in row exists, so the method
                            // returns null when there is none.
                            loginRes = JSONObject()
                            val columnCount = cursor.columnCount
                            if (columnCount > 0) {
                                var i = 0
                                do {
                                    val columnName = cursor.getColumnName(i)
                                    // Every column, including loginStatus, is stored as a string.
                                    // A column whose value is null gives a null from getString,
                                    // and JSONObject.put then removes that key. For example, a row
                                    // with loginId "7" and companyId NULL yields {"loginId":"7",
                                    // ...} with no companyId key.
                                    loginRes!!.put(columnName, cursor.getString(i))
                                } while (++i < columnCount)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // If put fails partway through the loop, the partly filled object is still
                    // returned below.
                    ErrorLog.mErrorLog(e)
                } catch (e: SQLiteException) {
                    ErrorLog.sErrorLog(e)
                } catch (e: Exception) {
                    ErrorLog.mErrorLog(e)
                }
                return loginRes
            }
        } catch (e: Exception) {
            // A failure while opening the readable database leaves loginRes null.
            ErrorLog.mErrorLog(e)
        }
        return loginRes
    }
}
