package com.yx.camera.perfect.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class WmBaseRetrofitClient {

    companion object {
        /** When set, replaces the base address that WmApiConstants.getHost gives. */
        const val HOST_PROPERTY = "wm.api.host"
    }

    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        val builder = OkHttpClient.Builder()
            .addInterceptor(WmHttpCommonInterceptor(mapOf<String, Any>("platform" to "android", "appSource" to "com.yx.camera.perfect")))
        handleBuilder(builder)
        // getHost runs first, so an unknown host type still throws.
        return Retrofit.Builder()
            .baseUrl(System.getProperty(HOST_PROPERTY, WmApiConstants.getHost(hostType)))
            .client(builder.build())
            .addConverterFactory(WmGsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)
}
