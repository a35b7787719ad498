/*
 * Declares Retrofit calls that save and fetch setup details, each sending the User-MAC and
 * Auth_Token headers, with paths resolved against the base URL given to Retrofit, such as the one
 * from ApiClient.
 */
package com.zenvirio.trucktax.eld.service.retrofit.api

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface EldSetupInterface {
    @POST(save)
    fun saveDetails(
        @Header("User-MAC") userMac: String,
        @Header("Auth_Token") authToken: String,
        @Body log: JSONObject
    ): Call<ResponseBody>

    @GET(get)
    fun getDetails(
        @Header("User-MAC") userMac: String,
        @Header("Auth_Token") authToken: String
    ): Call<ResponseBody>

    /**
     * Kept as constants so they can be used as annotation values.
     */
    companion object {
        const val save: String = "v8/SaveSetupDetails"
        const val get: String = "v8/getEldSetupDetails"
    }
}
