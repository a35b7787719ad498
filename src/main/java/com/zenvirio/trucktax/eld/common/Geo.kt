/*
 * Top-level spherical-earth helpers. distance uses the spherical law of cosines, bearing uses the
 * initial-bearing formula with atan2, and bearingText maps a bearing to one of eight compass
 * points.
 */
package com.zenvirio.trucktax.eld.common

import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Great-circle distance between two positions in degrees: unit "M" miles, "K" kilometres, "N"
 * nautical miles.
 */
fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double, unit: String): Double {
    if (lat1 == lat2 && lon1 == lon2)
        return 0.0
    val theta = Math.toRadians(lon1 - lon2)
    val cosine = sin(Math.toRadians(lat1)) * sin(Math.toRadians(lat2)) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * cos(theta)
    // The central angle in degrees times 60 gives nautical miles, and 1.1515 turns those into
    // statute miles. coerceIn keeps rounding just past ±1 from making acos return NaN. Any unit
    // other than "K" or "N" yields miles.
    val miles = Math.toDegrees(acos(cosine.coerceIn(-1.0, 1.0))) * 60 * 1.1515
    return when (unit) {
        "K" -> miles * 1.609344
        "N" -> miles * 0.8684
        else -> miles
    }
}

/**
 * Initial bearing from the first position to the second, in degrees from north (0 to 360).
 */
fun bearing(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val phi1 = Math.toRadians(lat1)
    val phi2 = Math.toRadians(lat2)
    val deltaLambda = Math.toRadians(lon2 - lon1)
    val y = sin(deltaLambda) * cos(phi2)
    val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(deltaLambda)
    // atan2 returns -180 to 180; adding 360 and taking % 360 maps e.g. -90 to 270.
    return (Math.toDegrees(atan2(y, x)) + 360) % 360
}

/**
 * The compass point of a bearing, e.g. 100 degrees gives "E"; null for a bearing that is not a
 * number.
 */
fun bearingText(bearing: Double): String? {
    if (bearing.isNaN())
        return null
    val points = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
    // Adding 22.5 centres each 45-degree sector on its point. For example, 350 gives (350 + 22.5)
    // / 45 = 8.27, index 8 % 8 = 0, "N". Negative bearings are first wrapped into 0 to 360.
    return points[(((bearing % 360 + 360) % 360 + 22.5) / 45).toInt() % 8]
}
