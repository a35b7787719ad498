/*
 * Looks up a place name for a coordinate pair through the GNIS database handler and logs it. When
 * both coordinates are exactly zero, it instead looks up a fixed list of pairs and returns an
 * empty string.
 */
package com.zenvirio.trucktax.eld.gnis

import android.util.Log
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.db.gnis.handler.GNISDbHandler

object GNISCalculation {
    private val className = javaClass.simpleName

    @JvmStatic
    fun getGeoLocation(appController: AppController, lat: Double, lon: Double):String {
        // Only the exact pair 0.0, 0.0 takes this branch. A zero latitude with a nonzero longitude
        // is looked up normally.
        if(lat==0.0&&lon==0.0){
            val locationTestData:Array<Array<Double>> = arrayOf(arrayOf(33.863750,-84.700877),arrayOf(34.094092,-84.654797),arrayOf(33.889657,-84.749591),arrayOf(34.990593,-85.713315),arrayOf(34.887572,-85.811225),arrayOf(34.763828,-86.591178),arrayOf(34.604438,-87.068055),arrayOf(34.105603,-86.866319),arrayOf(33.606585,-86.275584),arrayOf(34.602735,-87.068394))
            for (location in locationTestData){
                // A new handler is created for each of the ten pairs, and the results are only
                // logged.
                val locationName=GNISDbHandler(appController).getGeoLocation(location[0],location[1])
                Log.d(Constants.LOG_TAG,"Geo Location, ${location[0]}, ${location[1]}, $locationName")
            }
            return ""
        }else {
            val locationName=GNISDbHandler(appController).getGeoLocation(lat, lon)
            Log.d(Constants.LOG_TAG,"Geo Location, $lat, $lon, $locationName")
            return locationName
        }
    }
}
