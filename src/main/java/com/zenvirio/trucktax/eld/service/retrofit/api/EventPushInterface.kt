/*
 * Declares Retrofit calls for event data: two POST a JSON body to update or save events, and one
 * GETs an event by query parameters, all sending the User-MAC and Auth_Token headers.
 */
package com.zenvirio.trucktax.eld.service.retrofit.api

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface EventPushInterface {

    @POST("v8/updateEvent")
    fun updateEventV8(
        @Header("User-MAC") userMac: String,
        @Header("Auth_Token") authToken: String,
        @Body logDetails: JSONObject
    ): Call<ResponseBody>

    @POST("v5/saveEventLog")
    fun saveEventLogV5(
        @Header("User-MAC") userMac: String,
        @Header("Auth_Token") authToken: String,
        @Body loginDetails: JSONObject,
    ): Call<ResponseBody>

    /**
     * Each map entry becomes one query parameter of the request URL.
     */
    @GET("v8/getEventById")
    fun getEventById(
        @Header("User-MAC") userMac: String,
        @Header("Auth_Token") authToken: String,
        @QueryMap parameters: Map<String, String>
    ): Call<ResponseBody>

}
