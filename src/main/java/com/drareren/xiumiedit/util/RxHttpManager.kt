/*
 * Holds an OkHttpClient with 10-second connect and read timeouts, built by init, which must run
 * before client is read.
 */
package com.drareren.xiumiedit.util

import android.app.Application

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/** Builds the app's one OkHttpClient at start. */
object RxHttpManager {
    private lateinit var client: OkHttpClient

    @JvmStatic
    fun init(context: Application) {
        client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    }
}
