/*
 * Builds Retrofit instances against the configured API base path, with Gson conversion, all
 * sharing one OkHttp client held in the object.
 */
package com.zenvirio.trucktax.eld.service.retrofit

import android.util.Log
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    var okHttpClient: OkHttpClient? = null

    @JvmOverloads
    fun getClient(timeout: Long = 30000): Retrofit {

        // The client is created on the first call with equal connect, read and write timeouts in
        // milliseconds, and is reused on later calls.
        if (okHttpClient == null) {
            okHttpClient =
                OkHttpClient().newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS).build()
        }
        Log.d(Common.LOG_TAG, "testVolley timeout: $timeout")
        // A new Retrofit is built on every call; only the HTTP client is shared.
        val builder = Retrofit.Builder()
        builder.baseUrl(Configurations.API_PATH)
        val client = builder.client(okHttpClient!!)
        client.addConverterFactory(GsonConverterFactory.create())
        return client.build()
    }
}
