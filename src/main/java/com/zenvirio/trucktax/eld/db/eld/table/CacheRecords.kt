/*
 * Turns one cached telemetry record from an ELD device into a database row, and can rebuild a row
 * from a string array. The device constructor first keeps the input's string form, then branches
 * on device type. IOSIX input is a comma-separated string read by position, TANGERINE input is a
 * JSONObject read by key with fallback values, and PACIFICTRACK input is an SDK TelemetryEvent
 * whose event code and date/time fields are converted. Each handled branch sets cacheType to a
 * CacheTypes name; then ssid is stored and the row is logged. Saving comes from BaseModel through
 * the table annotations.
 */
package com.zenvirio.trucktax.eld.db.eld.table

import android.util.Log
import com.dbflow5.annotation.Column
import com.dbflow5.annotation.PrimaryKey
import com.dbflow5.annotation.Table
import com.dbflow5.structure.BaseModel
import com.pt.sdk.EventParam
import com.pt.sdk.GeolocParam
import com.pt.sdk.TelemetryEvent
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.obd.enums.CacheTypes
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

/**
 * Each column starts as an empty string or zero, so a field that a device branch does not fill is
 * saved with that default.
 */
@Table(database = RoomDb::class, name = Common.CACHE_TABLE)
open class CacheRecords() : BaseModel() {

    /**
     * Database key, kept apart from seq, which holds the id passed to the device constructor.
     */
    @PrimaryKey(autoincrement = true)
    @Column
    var id: Long = 0

    @Column
    var ssid: String = ""

    @Column
    var vin: String = ""

    @Column
    var deviceType: String = ""

    @Column
    var cacheType: String = ""

    @Column
    var latitude: String = ""

    @Column
    var longitude: String = ""

    @Column
    var gpsSpeed: String = ""

    @Column
    var heading: String = ""

    @Column
    var stat: String = ""

    @Column
    var altitude: String = ""

    @Column
    var dop: String = ""

    @Column
    var seq: Long = 0

    /**
     * Holds the input's string form; the PACIFICTRACK branch replaces it with a small JSON text of
     * date, time and calendar.
     */
    @Column
    var rawData: String = ""

    @Column
    var timestamp: Long = 0

    @Column
    var odometer: Long = 0

    @Column
    var speed: Int = 0

    @Column
    var engineHours: Double = 0.0

    @Column
    var rpm: Int = 0

    @Throws(JSONException::class)
    constructor(id: Long, cacheData: Any, ssid: String, deviceType: ELDTypes?) : this() {
        rawData = "$cacheData"
        seq = id
        this.deviceType = "$deviceType"

        when (deviceType) {
            ELDTypes.IOSIX -> {
                // Comma separated record whose first field is the cache type name
                val c = (cacheData as String).split(",")
                // Throws ClassCastException if the input is not a String, and
                // IllegalArgumentException if the first field is not a CacheTypes name.
                val cType = CacheTypes.valueOf(c[0])
                when (cType) {
                    CacheTypes.Periodic,
                    CacheTypes.Motionstop,
                    CacheTypes.Motionstart -> {
                        // Fields are read by position, so "Periodic,1200,55,123456.7,..." gives
                        // rpm 1200, speed 55 and odometer 123456.
                        rpm = c[1].toInt()
                        speed = c[2].toInt()
                        // Parsed as a double and then truncated, so "123456.7" becomes 123456.
                        odometer = c[3].toDouble().toLong()
                        engineHours = c[4].toDouble()
                        latitude = c[5]
                        longitude = c[6]
                        gpsSpeed = c[7]
                        heading = c[8]
                        stat = c[9]
                        altitude = c[10]
                        dop = c[11]
                        timestamp = c[12].toLong()
                    }
                    CacheTypes.Engineon,
                    CacheTypes.Engineoff -> {
                        vin = c[1]
                        timestamp = c[2].toLong()
                    }
                    CacheTypes.Engineon2,
                    CacheTypes.Engineoff2 -> {
                        vin = c[1]
                        // These types carry the timestamp at index 4; fields 2 and 3 are skipped.
                        timestamp = c[4].toLong()
                    }
                    else -> {
                    }
                }
                // Device reports seconds
                timestamp *= 1000
                Log.d(Common.LOG_TAG, "CacheTimestamp: $timestamp ${java.sql.Timestamp(timestamp)}")
                // For types outside the three groups only cacheType is set, and timestamp stays 0
                // after scaling.
                cacheType = "$cType"
            }
            ELDTypes.TANGERINE -> {
                // Input that is not a JSONObject leaves every device field at its default and
                // throws nothing.
                if (cacheData is JSONObject) {
                    vin = CommonKt.getValueByKey(cacheData, "vin") ?: ""
                    // A missing or unparsable number falls back to -1 or -1.0, while timestamp
                    // falls back to 0; trackTimeUTC is stored as read and is not scaled.
                    rpm = CommonKt.getValueByKey(cacheData, "vehicleRPM")?.toIntOrNull()
                            ?: -1
                    speed = CommonKt.getValueByKey(cacheData, "vehicleSpeed")?.toIntOrNull()
                            ?: -1
                    odometer = CommonKt.getValueByKey(cacheData, "vehicleMiles")?.toLongOrNull()
                            ?: -1
                    engineHours = CommonKt.getValueByKey(cacheData, "vehicleHours")?.toDoubleOrNull()
                            ?: -1.0
                    timestamp = CommonKt.getValueByKey(cacheData, "trackTimeUTC")?.toLongOrNull()
                            ?: 0
                    latitude = CommonKt.getValueByKey(cacheData, "latitude") ?: ""
                    longitude = CommonKt.getValueByKey(cacheData, "longitude") ?: ""
                    heading = CommonKt.getValueByKey(cacheData, "courseDegree") ?: "-1"
                    altitude = CommonKt.getValueByKey(cacheData, "altitude") ?: "-1.0"

                    // getInt throws JSONException when eventType is absent. Codes 0 to 4 map to
                    // types, for example 3 to Motionstart, and any other code becomes Unknown.
                    cacheType = when (cacheData.getInt("eventType")) {
                        0 -> (CacheTypes.Periodic)
                        1 -> (CacheTypes.Engineon)
                        2 -> (CacheTypes.Engineoff)
                        3 -> (CacheTypes.Motionstart)
                        4 -> (CacheTypes.Motionstop)
                        else -> (CacheTypes.Unknown)
                    }.toString()
                }
            }
            ELDTypes.PACIFICTRACK -> {
                val event = (cacheData as TelemetryEvent)
                // The branch list covers null and every EventParam value, so the when needs no
                // else.
                cacheType = when (event.mEvent) {
                    null -> CacheTypes.Unknown
                    EventParam.EV_ENGINE_ON -> CacheTypes.Engineon
                    EventParam.EV_ENGINE_OFF -> CacheTypes.Engineoff
                    EventParam.EV_POWER_ON -> CacheTypes.Poweron
                    EventParam.EV_POWER_OFF -> CacheTypes.Poweroff
                    EventParam.EV_TRIP_START -> CacheTypes.Motionstart
                    EventParam.EV_TRIP_END -> CacheTypes.Motionstop
                    EventParam.EV_PERIODIC -> CacheTypes.Periodic
                    EventParam.EV_IGNITION_ON -> CacheTypes.IgnitionOn
                    EventParam.EV_IGNITION_OFF -> CacheTypes.IgnitionOff
                    EventParam.EV_BLE_ON -> CacheTypes.BLEOn
                    EventParam.EV_BLE_OFF -> CacheTypes.BLEOff
                    EventParam.EV_BUS_ON -> CacheTypes.BusOn
                    EventParam.EV_BUS_OFF -> CacheTypes.BusOff
                    EventParam.EV_MEMS_ACC -> CacheTypes.MemsAcc
                    EventParam.EV_MEMS_BRK -> CacheTypes.MemsBrk
                    EventParam.EV_MEMS_COR -> CacheTypes.MemsCor
                    EventParam.EV_UNKNOWN -> CacheTypes.Unknown
                }.toString()
                val date = event.mDateTime.date
                val time = event.mDateTime.time
                // A UTC calendar makes the date and time fields count as UTC, whatever the phone's
                // time zone.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // Expects the date as yyyyMMdd and the time as HHmmss; shorter strings throw
                // StringIndexOutOfBoundsException.
                val year = date.substring(0, 4).toInt()
                // Calendar months start at zero, so "03" becomes 2.
                val month = date.substring(4, 6).toInt() - 1
                val dayOfMonth = date.substring(6, 8).toInt()
                val hourOfDay = time.substring(0, 2).toInt()
                val minute = time.substring(2, 4).toInt()
                val second = time.substring(4, 6).toInt()
                calendar.set(year, month, dayOfMonth, hourOfDay, minute, second)
                timestamp = calendar.timeInMillis
                // The "time" value is the Calendar's own toString text.
                rawData = """{"utcDate": "$date", "utcTime": "$time", "time": "$calendar"}"""
                val gp: GeolocParam = event.mGeoloc
                latitude = gp.latitude.toString()
                longitude = gp.longitude.toString()
                heading = "${gp.heading.toInt()}"
                // The odometer can be null and is then stored as -1.
                odometer = event.mOdometer?.toLong() ?: -1
                speed = event.mVelocity.toInt()
                engineHours = event.mEngineHours.toDouble()
                rpm = event.mRpm.toInt()
            }
            else -> {
            }
        }

        // Set for every device type, including the unhandled ones that fill nothing else.
        this.ssid = ssid
        Log.d(Common.LOG_TAG, "Cache Record: ".plus(tableView()))
    }

    /**
     * Comma-joined list of all columns, used for the log line.
     */
    fun tableView() =
        "$id, $ssid, $vin, $seq, $deviceType, $cacheType, $timestamp, $rpm, $speed, $odometer, $engineHours, $latitude, $longitude, $gpsSpeed, $heading, $stat, $altitude, $dop"

    override fun toString(): String {
        return "CacheRecords2(id=$id, ssid=$ssid, vin=$vin, seq=$seq, deviceType='$deviceType', cacheType='$cacheType', timestamp=$timestamp(${java.sql.Timestamp(
                timestamp
        )}), rpm=$rpm, speed=$speed, odometer=$odometer, engineHours=$engineHours, latitude='$latitude', longitude='$longitude', gpsSpeed='$gpsSpeed', heading='$heading', stat='$stat', altitude='$altitude', dop='$dop')"
    }

    /**
     * Restores fields from fixed positions: 0 id, 1 ssid, 2 seq, 3 deviceType, 4 cacheType, 5
     * timestamp, 6 rpm, 7 speed, 8 odometer, 9 engineHours. vin is not read, and a bad number
     * throws NumberFormatException.
     */
    constructor(data: Array<String>):this() {
        id = data[0].toLong()
        ssid = data[1]
        seq = data[2].toLong()
        deviceType = data[3]
        cacheType = data[4]
        timestamp = data[5].toLong()
        rpm = data[6].toInt()
        speed = data[7].toInt()
        odometer = data[8].toLong()
        engineHours = data[9].toDouble()
        // A 10-element array leaves the location fields empty. Arrays of 11 to 16 elements throw
        // on the index reads below.
        if (data.size > 10) {
            latitude = data[10]
            longitude = data[11]
            gpsSpeed = data[12]
            heading = data[13]
            stat = data[14]
            altitude = data[15]
            dop = data[16]
        }
    }
}
