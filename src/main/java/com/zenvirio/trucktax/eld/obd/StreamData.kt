/*
 * Holds one snapshot of engine, time and GPS readings. It is filled field by field from a live
 * stream, or in one step from a CacheRecords row. Numeric fields use -1 or -1.0 for unknown,
 * nullable fields use null, and utcDateTime uses 0. clear restores these defaults so an instance
 * can be reused.
 */
package com.zenvirio.trucktax.eld.obd

import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.db.eld.table.CacheRecords
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes
import java.sql.Timestamp

/**
 * StreamData is a helper class representing all elements of streaming data from EML, ECM, and GPS
 */

class StreamData {

    var deviceType = ELDTypes.IOSIX
    var ssid: String? = null
    var engineStatus = -1
    var vin: String? = null
        set(vin) {
            var vin = vin
            // Non-alphanumeric characters are removed, and a result outside 17 to 20 characters is
            // stored as an empty string. For example, "AB-12" becomes "AB12" and then "" because
            // it is too short. A null assignment is also stored as "".
            val regexp = Regex("[^A-Z0-9a-z]")
            vin = regexp.replace(vin ?: "", "")
            field = when {
                vin.length > 20 -> ""
                vin.length < 17 -> ""
                else -> vin
            }
        }
    var rpm = -1
    var speed = -1
    var odometer: Long = -1
    var engineHours = -1.0
    var tripDistance = -1.0
    var tripTime = -1.0
    var utcTime: String? = null
    var utcDate: String? = null
    /**
     * Epoch milliseconds. A value of 0 means no time has been read.
     */
    var utcDateTime: Long = 0
    var latitude: String? = null
    var longitude: String? = null
    var gpsSpeed = -1
    var gpsHeading = -1
    var gpsStat = -1
    var gpsAltitude = -1.0
    var gpsDOP = -1.0
    var volt: String? = null
    var sequence: Long = -1
    var firmware: String? = null

    constructor()

    constructor(cacheRecord: CacheRecords) {
        // cacheRecord.deviceType must be the exact name of an ELDTypes constant, or valueOf
        // throws.
        deviceType = ELDTypes.valueOf(cacheRecord.deviceType)
        ssid = cacheRecord.ssid
        vin = cacheRecord.vin
        rpm = cacheRecord.rpm
        speed = cacheRecord.speed
        odometer = cacheRecord.odometer
        engineHours = cacheRecord.engineHours
        utcDateTime = cacheRecord.timestamp
        sequence = cacheRecord.seq
        // Cached GPS values that fail to parse become -1 or -1.0. Fields the cache does not carry,
        // such as engineStatus, the trip fields, volt and firmware, keep their defaults.
        gpsSpeed = if (Calculation.isInteger(cacheRecord.gpsSpeed)) cacheRecord.gpsSpeed!!.toInt() else -1
        gpsHeading = if (Calculation.isInteger(cacheRecord.heading)) cacheRecord.heading!!.toInt() else -1
        gpsStat = if (Calculation.isInteger(cacheRecord.stat)) cacheRecord.stat!!.toInt() else -1
        gpsDOP = if (Calculation.isDouble(cacheRecord.dop)) cacheRecord.dop!!.toDouble() else -1.0
        gpsAltitude = if (Calculation.isDouble(cacheRecord.altitude)) cacheRecord.altitude!!.toDouble() else -1.0
        latitude = cacheRecord.latitude
        longitude = cacheRecord.longitude
    }

    /**
     * Shows only the time: the raw milliseconds followed by their java.sql.Timestamp form.
     */
    override fun toString(): String {
        return "$utcDateTime ${Timestamp(utcDateTime)}"
    }

    fun toRawData(): String {
        return "|$deviceType,$ssid,$engineStatus,$vin| " +
                "|$rpm,$speed,$odometer,$engineHours,$tripDistance,$tripTime| " +
                "|$utcDate,$utcTime,$utcDateTime| " +
                "|$latitude,$longitude,$gpsSpeed,$gpsHeading,$gpsStat,$gpsAltitude,$gpsDOP| " +
                "|$volt,$sequence,$firmware"
    }

    fun clear() {
        deviceType = ELDTypes.IOSIX
        ssid = null
        engineStatus = -1
        // This assignment goes through the vin setter, so vin becomes an empty string, not null.
        vin = null
        rpm = -1
        speed = -1
        odometer = -1
        engineHours = -1.0
        tripDistance = -1.0
        tripTime = -1.0
        utcTime = null
        utcDate = null
        utcDateTime = 0
        latitude = null
        longitude = null
        gpsSpeed = -1
        gpsHeading = -1
        gpsStat = -1
        gpsAltitude = -1.0
        gpsDOP = -1.0
        volt = null
        sequence = -1
        firmware = null
    }
}
