package com.yx.camera.perfect

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.yx.camera.perfect.api.WmBaseRetrofitClient
import com.yx.camera.perfect.ui.camera.WmChoosePictureActivity
import mediastore.MediaStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * The start (README): Robolectric, the host, creates the manifest's Application; this then does the
 * rest of the host's part (the media store over -Dstart.folder, the permissions a user allows, the
 * server stand-in as a program of its own) and opens the launcher activity with -Dstart.type.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val port = ServerSocket(0).use { it.localPort }
        // Its own JVM on this test's class path, with its output on this console.
        val server = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path, "-cp", System.getProperty("java.class.path"),
            "apiserver.ApiServerStandIn", port.toString()
        ).inheritIO().start()
        try {
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) Thread.sleep(50)
            // Set before any client is built, since getService reads this property each time.
            System.setProperty(WmBaseRetrofitClient.HOST_PROPERTY, "http://127.0.0.1:$port/")
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media").folder =
                File(System.getProperty("start.folder", "."))
            val app: Application = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            )
            // type defaults to 1 when -Dstart.type is not given; a non-number fails in toInt.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                .putExtra("type", System.getProperty("start.type", "1").toInt())
            // setup() takes the activity through create, start and resume before the prints read
            // it.
            val activity = Robolectric.buildActivity(WmChoosePictureActivity::class.java, intent).setup().get()
            println("grid: " + activity.wmChoosePictureAdapter!!.data.map { it.url })
            println("tv_choose_number: " + activity.findViewById<TextView>(R.id.tv_choose_number).text)
            println("fl_container shown: " + (activity.findViewById<View>(R.id.fl_container).visibility == View.VISIBLE))
        } finally {
            server.destroy()
        }
    }
}
