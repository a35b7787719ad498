/*
 * Declares one Retrofit POST that sends a vehicle location JSON body with the User-MAC and
 * Auth_Token headers, its path kept as a compile-time constant for the annotation.
 */
package com.zenvirio.trucktax.eld.service.retrofit.api

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GPSPushInterface {
    @POST(saveVehicleLatLong)
    fun saveVehicleLatLongDetails(
        @Header("User-MAC") userMac: String,
        @Header("Auth_Token") authToken: String, @Body log: JSONObject
    ): Call<ResponseBody>

    companion object {
        const val saveVehicleLatLong: String = "v5/saveVehicleLatLongDetails"
    }
}
