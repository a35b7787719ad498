/*
 * Renames the keys of org.json objects through a fixed two-way table, recursing into nested
 * objects and arrays and building new containers all the way down. minimizeJsonKey and
 * reverseJsonKey differ only in which map they hand to convert. convert walks one object, and
 * convertValue decides for each value whether to recurse or carry it across. Both maps are built
 * once, when the object is first used, and are never changed, so the two calls share no other
 * state and can run in any order.
 */
package com.zenvirio.eld.attributes

import org.json.JSONArray
import org.json.JSONObject

/**
 * The JSON keys of the server API, version 6: requests go out with each long key of the table
 * replaced by its short key, and responses come back the same way. Keys that are not in the table
 * pass unchanged. The keys of nested objects, also inside arrays, are replaced as well; values,
 * including strings that hold JSON, are left as they are.
 *
 * The short keys are fixed: the server reads the same table, and some callers read the short keys
 * directly ("14", "61", "74", "153").
 */
object JsonKeysV6 {

    /**
     * Each long key needs its own short key, because SHORT_TO_LONG is built by inverting this map;
     * if two long keys shared a short key, only one of them could be restored. Lookups are
     * case-sensitive, so "osversion" (72) and "oSVersion" (73) stay distinct in both directions.
     */
    private val LONG_TO_SHORT: Map<String, String> = mapOf(
        "accessoryList" to "1",
        "accumEngineHours" to "2",
        "accumEngineMiles" to "3",
        "activeStatus" to "4",
        "appVersion" to "5",
        "certificationDate" to "6",
        "checkSumValue" to "7",
        "choosenDate" to "8",
        "code" to "9",
        "coDriverIntermediate" to "10",
        "companyFleetList" to "11",
        "companyId" to "12",
        "consigmentBl" to "13",
        "consignmentBl" to "15",
        "countStat" to "16",
        "createdAt" to "14",
        "createdBy" to "17",
        "data" to "18",
        "dateTime" to "19",
        "ddeIndicator" to "20",
        "debugId" to "21",
        "debugText" to "22",
        "distanceCordinates" to "23",
        "driverId" to "24",
        "driverSignature" to "25",
        "dvirId" to "26",
        "dvirLog" to "27",
        "editType" to "28",
        "email" to "29",
        "engineHours" to "30",
        "engineMiles" to "31",
        "engineSpeed" to "32",
        "engineStatus" to "33",
        "engineTime" to "34",
        "eventCode" to "35",
        "eventComments" to "36",
        "eventDateTime" to "37",
        "eventLog" to "38",
        "eventResequenceId" to "39",
        "eventSeqId" to "40",
        "eventSeqTempId" to "61",
        "eventType" to "41",
        "firmwareVersion" to "42",
        "firstName" to "43",
        "fleetListAvailable" to "44",
        "fromDate" to "45",
        "geoLocation" to "46",
        "gps_track_id" to "74",
        "historyDates" to "47",
        "homeTerminalTime" to "48",
        "id" to "49",
        "lastName" to "50",
        "latitude" to "51",
        "listAvailable" to "52",
        "listSize" to "53",
        "loadSheet" to "54",
        "locationDescription" to "55",
        "logDate" to "56",
        "loginId" to "57",
        "logoutStatus" to "58",
        "longitude" to "59",
        "malFuncDesc" to "60",
        "malFuncIndicator" to "62",
        "malFunctionDiagnoseStat" to "63",
        "message" to "64",
        "mobileMake" to "65",
        "mobileModel" to "66",
        "modelnmake" to "67",
        "modifiedAt" to "68",
        "modifiedBy" to "69",
        "modStatus" to "70",
        "OAuthtoken" to "71",
        "osversion" to "72",
        "oSVersion" to "73",
        "pendingDates" to "75",
        "recordOrigin" to "76",
        "recordStatus" to "77",
        "reqTimestamp" to "78",
        "saveStatus" to "79",
        "seqNo" to "80",
        "shipperId" to "81",
        "shipperList" to "82",
        "shipperListAvailable" to "83",
        "shippingNumber" to "84",
        "ssid" to "85",
        "status" to "153",
        "syncStatus" to "86",
        "tempId" to "87",
        "timeZone" to "88",
        "timeZoneId" to "89",
        "toDate" to "90",
        "type" to "91",
        "unIdentifiedStatus" to "92",
        "userId" to "93",
        "userName" to "94",
        "vehicleHours" to "95",
        "vehicleMiles" to "96",
        "vehicleSpeed" to "97",
        "vin" to "98"
    )

    /**
     * associate keeps the last pair for a repeated key, so this inverse is exact only while the
     * short keys above are unique; for example, "24" maps back to "driverId".
     */
    private val SHORT_TO_LONG: Map<String, String> =
        LONG_TO_SHORT.entries.associate { (long, short) -> short to long }

    /**
     * Returns a copy of [json] with the long keys replaced by their short keys.
     */
    @JvmStatic
    fun minimizeJsonKey(json: JSONObject): JSONObject = convert(json, LONG_TO_SHORT)

    /**
     * Returns a copy of [json] with the short keys replaced by their long keys; undoes
     * [minimizeJsonKey].
     */
    @JvmStatic
    fun reverseJsonKey(json: JSONObject): JSONObject = convert(json, SHORT_TO_LONG)

    /**
     * Builds a new object instead of editing json, so the caller's object is left as it was. For
     * example, {"driverId": 5, "eventLog": [{"eventCode": 1}]} becomes {"24": 5, "38": [{"35":
     * 1}]}.
     */
    private fun convert(json: JSONObject, keys: Map<String, String>): JSONObject {
        val converted = JSONObject()
        val names = json.keys()
        while (names.hasNext()) {
            val name = names.next()
            // A name that is not in keys is kept as it is. If the input holds both a long key and
            // its short key, both land on the same name, and put keeps only the value written
            // last.
            converted.put(keys[name] ?: name, convertValue(json.get(name), keys))
        }
        return converted
    }

    /**
     * Recursion goes as deep as the input is nested. Leaf values, including JSONObject.NULL and
     * strings that hold JSON, go into the copy as the same objects.
     */
    private fun convertValue(value: Any, keys: Map<String, String>): Any = when (value) {
        is JSONObject -> convert(value, keys)
        is JSONArray -> {
            val converted = JSONArray()
            // Elements keep their positions, and each one goes through convertValue, so objects
            // inside arrays inside arrays are renamed too.
            for (i in 0 until value.length()) converted.put(convertValue(value.get(i), keys))
            converted
        }
        else -> value
    }
}
