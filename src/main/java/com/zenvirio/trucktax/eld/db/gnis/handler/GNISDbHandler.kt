/*
 * Finds the named place nearest to a latitude/longitude pair in the gnis table of GnisData.db and
 * formats it as text. getGeoLocation counts that table's rows, and when the count is zero or the
 * count query fails it calls importGNIS to unpack the raw gnis archive into the database folder.
 * It then searches with a widening bounding box.
 */
package com.zenvirio.trucktax.eld.db.gnis.handler

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.Format
import com.zenvirio.trucktax.eld.common.bearing
import com.zenvirio.trucktax.eld.common.bearingText
import com.zenvirio.trucktax.eld.common.distance
import java.io.File
import java.io.InputStream

class GNISDbHandler(val appController: AppController) : SQLiteOpenHelper(
    appController, "GnisData.db", null, 2
) {
    val className: String = javaClass.simpleName

    /**
     * Builds no schema, so on a fresh file the row count in getGeoLocation fails or is zero and
     * triggers importGNIS.
     */
    override fun onCreate(db: SQLiteDatabase) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        Log.i(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Only logs, so a version change leaves the file's content as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        Log.i(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }


    /**
     * Hands the raw resource found by the name gnis to CommonKt.unpackZip, with the folder holding
     * the truckTaxEld database plus a trailing slash as the target; a missing resource or a null
     * parent throws into the catch in getGeoLocation.
     */
    private fun importGNIS() {
        Log.i(Common.LOG_TAG, "Entering " + className + " - importGNIS")
        val zip:InputStream = appController.resources.openRawResource(appController.resources.getIdentifier ("gnis", "raw", appController.packageName))

        val targetPath:File? = appController.getDatabasePath("truckTaxEld")
        CommonKt.unpackZip (targetPath?.parent!! + "/", zip)
        Log.i(Common.LOG_TAG, "Exiting " + className + " - importGNIS")
    }


    /**
     * Returns the formatted nearest feature, "Location not found" after every window misses, or an
     * invalid-values message when latitude is outside -90..90 or longitude is outside
     * -179.99..180. If an exception is caught, it returns the last assigned text, which starts
     * empty.
     */
    fun getGeoLocation(latitude:Double, longitude:Double) : String
    {
        var location:String = ""
        if (latitude in -90.0..90.0 && longitude in -179.99..180.0) {
            try {
                var gnisCount = 0
                // This use block closes the database before importGNIS runs; the search then opens
                // a new one.
                readableDatabase.use { database ->
                    try {
                        database.query(
                            "gnis",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                            .use { c ->
                                gnisCount = c.count
                            }
                    } catch (e: Exception) {
                        // an unreadable table is treated as empty and gets imported
                    }
                }
                if (gnisCount == 0) {
                    importGNIS()
                }
                readableDatabase.use { database ->
                    var found = false
                    // Half-width of the box in degrees, multiplied by 10 per miss while it stays
                    // at or below 100: a feature about 0.5 degrees away misses at 0.01 and 0.1 and
                    // is found on the third query with a 1-degree box.
                    var maxDiff:Double = 0.01
                    while (!found && maxDiff <= 100) {
                        // maxDiff goes into the SQL text while the coordinates are bound; ORDER BY
                        // ranks candidates by the sum of squared degree differences, not by
                        // great-circle distance.
                        val sql = "SELECT feature_name, state_alpha, primary_latitude, primary_longitude " +
                                "FROM gnis where " +
                                "primary_latitude between (? - $maxDiff) and (? + $maxDiff) " +
                                "AND primary_longitude between (? - $maxDiff) and (? + $maxDiff) " +
                                " ORDER BY ((primary_latitude - ?) * (primary_latitude - ?)) + ((primary_longitude - ?) * (primary_longitude - ?)) ASC " +
                                " LIMIT 1"

                        // Placeholder order: latitude, latitude, longitude, longitude for the box,
                        // then the same four for ORDER BY.
                        val parameters = arrayOf(
                            latitude.toString(),
                            latitude.toString(),
                            longitude.toString(),
                            longitude.toString(),
                            latitude.toString(),
                            latitude.toString(),
                            longitude.toString(),
                            longitude.toString()
                        )

                        database.rawQuery(sql, parameters).use {
                            if (it.moveToFirst()) {
                                val featureName = it.getString(0)
                                val stateAlpha = it.getString(1)
                                val primaryLatitude = it.getDouble(2)
                                val primaryLongitude = it.getDouble(3)
                                // Distance and bearing run from the feature toward the queried
                                // point; a null bearingText becomes an empty string.
                                val distance = Format.twoDigitWholeNumber.format(
                                    distance(
                                        primaryLatitude,
                                        primaryLongitude,
                                        latitude,
                                        longitude,
                                        "M"
                                    )
                                )
                                val bearing = bearingText(
                                    bearing(
                                        primaryLatitude,
                                        primaryLongitude,
                                        latitude,
                                        longitude
                                    )
                                ) ?: ""
                                location = "$distance mi $bearing $stateAlpha $featureName"
                                found = true
                            } else {
                                location = "Location not found"
                                maxDiff *= 10
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures, the import included, are only printed; location keeps its last value.
                e.printStackTrace()
            }
        } else {
            location = "Invalid latitude and longitude values"
        }
        return location
    }
}
