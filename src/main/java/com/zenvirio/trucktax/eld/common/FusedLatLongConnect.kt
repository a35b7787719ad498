/*
 * Keeps the phone's last position and speed in static fields that the rest of the app reads, fed
 * by LocationManager updates. When an activity is shown, startLocationService records it as owner,
 * picks the enabled GPS and network providers, and seeds the fields from their last known fixes.
 * It then requests updates every ten seconds on the main looper. stopLocationService removes the
 * updates only for that same owner. With no provider enabled, the settings screen is opened once,
 * until setLocationRequestPrompted(false) clears the flag. All state lives in the companion object
 * and is shared by every caller.
 */
package com.zenvirio.trucktax.eld.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.util.Log

/**
 * The phone's own position, from the system's location providers (GPS and network). Updates run
 * while an activity is on screen: started by each activity and stopped when it stops.
 */
class FusedLatLongConnect {
    companion object {
        private const val className = "FusedLatLongConnect"
        /**
         * Minimum time between updates, in milliseconds: 10 * 1000 = 10 seconds. The distance
         * filter sent with it is 0, so any movement qualifies.
         */
        private const val UPDATE_INTERVAL = 10 * 1000L

        /**
         * Last known position as text, "-" until the first fix.
         */
        @JvmStatic
        var latitude: String = "-"
        @JvmStatic
        var longitude: String = "-"
        /**
         * The same position as numbers, 0.0 until the first fix. isLocationAvailable checks the
         * text fields instead, so use it to test for a fix.
         */
        var latitude2: Double = 0.0
        var longitude2: Double = 0.0

        /**
         * Speed of the last fix in km/h, when the fix has one.
         */
        var speed: Float = 0f
        var hasSpeed: Boolean = false
        var speedAccuracy: Float = 0f
        var hasSpeedAccuracy: Boolean = false

        private var prompted = false
        private var locationManager: LocationManager? = null
        /**
         * One listener serves all providers, so the single removeUpdates call in
         * stopLocationService cancels every request.
         */
        private val listener = LocationListener { location -> update(location) }
        /**
         * Only the activity that most recently started updates can stop them.
         */
        private var owner: Activity? = null

        @JvmStatic
        fun isLocationAvailable(): Boolean {
            return latitude != "-" && longitude != "-"
        }

        /**
         * Set back to false once the location settings screen (request 105) returns, so it can
         * be offered again.
         */
        @JvmStatic
        fun setLocationRequestPrompted(prompted: Boolean) {
            this.prompted = prompted
        }

        /**
         * Starts the updates for an activity. With every provider switched off the location
         * settings are offered once, with request code 105.
         */
        @JvmStatic
        fun startLocationService(activity: Activity) {
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - startLocationService")
            owner = activity
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
            locationManager = manager
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { manager.allProviders.contains(it) && manager.isProviderEnabled(it) }
            if (providers.isEmpty()) {
                if (!prompted) {
                    prompted = true
                    activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 105)
                }
                return
            }
            try {
                for (provider in providers) {
                    manager.getLastKnownLocation(provider)?.let { update(it) }
                    // Each new activity repeats this request with the same listener, which
                    // replaces that provider's earlier request instead of adding a second one.
                    manager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0f, listener, Looper.getMainLooper())
                }
            } catch (e: SecurityException) {
                // the location permission is not granted (yet); the next activity tries again
                Log.d(Common.LOG_TAG, "$className - no location permission")
            }
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - startLocationService")
        }

        @JvmStatic
        fun stopLocationService(activity: Activity) {
            // An older activity that stops after a newer one has started returns here, leaving the
            // newer one's updates running.
            if (owner !== activity) return
            owner = null
            locationManager?.removeUpdates(listener)
        }

        private fun update(location: Location) {
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
            latitude2 = location.latitude
            longitude2 = location.longitude
            // speed is always overwritten; a fix without speed reports 0 from getSpeed, so speed
            // becomes 0 km/h with hasSpeed false.
            hasSpeed = location.hasSpeed()
            // metres per second to km/h
            speed = location.speed * 3.6f
            // Speed accuracy is read only from API 26 (O) on, e.g. 2 m/s becomes 7.2 km/h. On
            // older phones, or fixes without it, the previous speedAccuracy value stays and
            // hasSpeedAccuracy is false.
            hasSpeedAccuracy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasSpeedAccuracy()
            if (hasSpeedAccuracy)
                speedAccuracy = location.speedAccuracyMetersPerSecond * 3.6f
        }
    }
}
