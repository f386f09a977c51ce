package com.yx.camera.perfect

import android.os.Looper
import apiserver.ApiServerStandIn
import com.yx.camera.perfect.api.WmBaseRetrofitClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the server stand-in on a free port and points the host setting at it. */
fun startServer(): ApiServerStandIn = ApiServerStandIn.start(0).also { useHost("http://127.0.0.1:${it.port()}/") }

/** The server stand-in around each test, with the host setting pointed at it. */
class ServerRule : ExternalResource() {
    lateinit var server: ApiServerStandIn

    override fun before() {
        server = startServer()
    }

    override fun after() {
        server.stop()
    }
}

fun useHost(host: String) {
    System.setProperty(WmBaseRetrofitClient.HOST_PROPERTY, host)
}

/** Runs the main looper until [done] holds; calls that went to Dispatchers.IO answer in real time. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
