package com.yx.camera.perfect.ui.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.yx.camera.perfect.R
import com.yx.camera.perfect.awaitMain
import com.yx.camera.perfect.dialog.WmPermissionsTipDialog
import com.yx.camera.perfect.ServerRule
import mediastore.MediaStoreStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WmChoosePictureActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val api = ServerRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The three permissions the screen requests, in order; open grants all, refuse denies all.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    private lateinit var pictures: File
    private lateinit var mediaStore: MediaStoreStandIn
    private val events = mutableListOf<String>()

    /**
     * Runs on the posting thread during post, so events is filled before post returns.
     */
    @Subscribe
    fun onEvent(event: String) {
        events.add(event)
    }

    @Before
    fun setUp() {
        pictures = folder.newFolder("pictures")
        // PNG images whatever the extension; the grid later lists d.jpeg, b.PNG and a.jpg, not
        // c.txt.
        listOf("a.jpg", "b.PNG", "c.txt", "d.jpeg").forEach { picture(File(pictures, it)) }
        mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        mediaStore.folder = pictures
        // The default bus outlives the test object, so tearDown unregisters it.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    private fun picture(file: File): File = file.also {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    /**
     * granted false grants nothing, so the screen must ask; type is put only when given, and
     * extras runs last.
     */
    private fun open(type: Int? = null, granted: Boolean = true, extras: Intent.() -> Unit = {}): WmChoosePictureActivity {
        if (granted) shadowOf(app).grantPermissions(*permissions)
        val intent = Intent(app, WmChoosePictureActivity::class.java).apply { type?.let { putExtra("type", it) } }.apply(extras)
        // setup() runs create through resume, so the grid exists on return.
        return Robolectric.buildActivity(WmChoosePictureActivity::class.java, intent).setup().get()
    }

    private fun WmChoosePictureActivity.urls() = wmChoosePictureAdapter!!.data.map { it.url }

    private fun WmChoosePictureActivity.tap(vararg positions: Int) = positions.forEach {
        // Clicks each listed cell's picture view in turn; the cell must be laid out, or !! throws.
        findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(it)!!.itemView
            .findViewById<View>(R.id.iv_pic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun WmChoosePictureActivity.chosenText() = findViewById<TextView>(R.id.tv_choose_number).text.toString()

    private fun WmChoosePictureActivity.sure() {
        // Moves the clock two seconds on, so this click is never within a second of an earlier
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        findViewById<View>(R.id.tv_sure).performClick()
    }

    private fun WmChoosePictureActivity.sureTextColor() = findViewById<TextView>(R.id.tv_sure).currentTextColor

    private fun WmChoosePictureActivity.markShown(position: Int) =
        findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.iv_choose).visibility == View.VISIBLE

    /**
     * Takes the next started activity off the queue; a second call gives the following one or
     * null.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun launcherOpensTheGridOfExistingPicturesLastFirst() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WmChoosePictureActivity::class.java.name, launch.component!!.className)
        // A media row whose file does not exist; the expected grid leaves it out.
        mediaStore.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            android.content.ContentValues().apply { put("_data", File(pictures, "gone.jpg").path) })

        val activity = open()

        // Newest first, the reverse of creation order, without c.txt and gone.jpg.
        assertEquals(listOf("d.jpeg", "b.PNG", "a.jpg").map { File(pictures, it).path }, activity.urls())
        assertEquals("未选择照片", activity.chosenText())
        assertEquals(Color.parseColor("#999999"), activity.sureTextColor())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_container).visibility)
    }

    /** Android's answer to the screen's last permission request: all refused. */
    private fun refuse(activity: Activity, rationale: Boolean): ShadowActivity.PermissionsRequest {
        // The screen's own request; the answer must carry its code to reach the result handler.
        val request = shadowOf(activity).lastRequestedPermission
        // What shouldShowRequestPermissionRationale answers; with true the tip's sure asks again,
        // with false it opens settings.
        permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, rationale) }
        // Names and results in the extras the platform delivers, one DENIED per permission.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(3) { PackageManager.PERMISSION_DENIED })
        // Activity's private dispatchRequestPermissionsResult is how the platform hands such
        // answers to a screen.
        ReflectionHelpers.callInstanceMethod<Unit>(
            Activity::class.java, activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode), ClassParameter.from(Intent::class.java, answer)
        )
        return request
    }

    @Test
    fun refusedPermissionShowsTheTipWhoseSureAsksAgainOrOpensSettings() {
        val activity = open(granted = false)
        val request = refuse(activity, rationale = true)
        assertArrayEquals(permissions, request.requestedPermissions)
        val dialog = ShadowDialog.getLatestDialog() as WmPermissionsTipDialog
        assertTrue(dialog.isShowing)
        assertTrue(activity.urls().isEmpty())

        // Sure closes the tip; rationale is still true, so the screen asks again.
        dialog.findViewById<View>(R.id.tv_tip_sure).performClick()
        assertFalse(dialog.isShowing)
        // A new request object proves it asked again; refusing with rationale false makes the next
        // sure open settings.
        assertTrue(refuse(activity, rationale = false) !== request)
        // Drops earlier starts so started() sees only what this sure opens.
        shadowOf(activity).clearNextStartedActivities()
        dialog.findViewById<View>(R.id.tv_tip_sure).performClick()
        val settings = started(activity)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun singlePickChoosesOnePictureAndATapOnItClearsIt() {
        val activity = open(4)
        // Tapping 0 then 2 leaves only 2: the count text names one and sure turns white.
        activity.tap(0, 2)
        assertEquals("已选择1项", activity.chosenText())
        assertEquals(Color.WHITE, activity.sureTextColor())
        assertFalse(activity.markShown(0))
        assertTrue(activity.markShown(2))

        // Tapping the chosen cell again unchooses it and sure goes back to grey.
        activity.tap(2)
        assertEquals("未选择照片", activity.chosenText())
        assertEquals(Color.parseColor("#999999"), activity.sureTextColor())
        assertFalse(activity.markShown(2))
    }

    @Test
    fun twoPickKeepsTapOrderAndRefusesAThird() {
        val activity = open(7)
        activity.tap(2, 0)
        assertEquals("选择2张照片", activity.chosenText())
        // A third tap is refused with a toast.
        activity.tap(1)
        assertEquals("至多选择2张照片哦~", ShadowToast.getTextOfLatestToast())
        // Unchoosing 2 leaves only 0.
        activity.tap(2)
        assertEquals("选择1张照片", activity.chosenText())
        // Sure with one picture chosen answers with a toast.
        activity.sure()
        assertEquals("最少选择两张图片", ShadowToast.getTextOfLatestToast())

        // Now 0 then 1: imageUri is cell 0's path, imageUri_one cell 1's, and the screen finishes.
        activity.tap(1)
        activity.sure()
        val composition = started(activity)
        assertEquals(WmPictureCompositionActivity::class.java.name, composition.component!!.className)
        assertEquals(activity.urls()[0], composition.getStringExtra("imageUri"))
        assertEquals(activity.urls()[1], composition.getStringExtra("imageUri_one"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun twoPickAgainReturnsThePathsAsResult() {
        // again makes sure hand the paths back as a result instead of opening the composition.
        val activity = open(7) { putExtra("again", "true"); putExtra("isCameraToGallery", true) }
        activity.tap(0, 1)
        activity.sure()
        assertEquals(100, shadowOf(activity).resultCode)
        assertEquals(activity.urls()[0], shadowOf(activity).resultIntent.getStringExtra("img_path"))
        assertEquals(activity.urls()[1], shadowOf(activity).resultIntent.getStringExtra("imageUri_one"))
        assertEquals(listOf("111"), events)
    }

    @Test
    fun sureOpensTheCompositionWithTheChosenPicture() {
        val activity = open(extras = { putExtra("isCameraToGallery", true) })
        activity.sure()
        assertEquals("未选择照片", ShadowToast.getTextOfLatestToast())
        assertTrue(events.isEmpty())

        activity.tap(1)
        activity.sure()
        // A second click at once, with no clock advance, starts nothing, so the next started() is
        // null.
        activity.findViewById<View>(R.id.tv_sure).performClick()
        val composition = started(activity)
        assertEquals(null, started(activity))
        assertEquals(WmPictureCompositionActivity::class.java.name, composition.component!!.className)
        // Without a type extra the composition is told type 1.
        assertEquals(1, composition.getIntExtra("type", 0))
        assertEquals(activity.urls()[1], composition.getStringExtra("imageUri"))
        assertTrue(activity.isFinishing)
        assertEquals(listOf("111"), events)
    }

    @Test
    fun cutoutSendsThePictureAndOpensTheCompositionWithTheAnswer() {
        val activity = open(3)
        activity.sure()
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast())

        activity.tap(0)
        // With a picture chosen, sure shows a dialog while the request runs.
        activity.sure()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The reply comes in real time, so the main looper is idled until the composition starts.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val composition = started(activity)
        assertEquals(activity.urls()[0], composition.getStringExtra("imageUri"))
        val cutout = File(composition.getStringExtra("url")!!)
        // The url file sits in a folder of the external cache and equals, byte for byte, the one
        // compressed picture.
        assertEquals(File(app.externalCacheDir, "完美相机"), cutout.parentFile)
        val compressed = File(app.cacheDir, "compress").listFiles()!!.single()
        assertArrayEquals(compressed.readBytes(), cutout.readBytes())
    }

    @Test
    fun cutoutAgainReturnsTheUrlAndAnErrorAnswerIsToasted() {
        val again = open(3) { putExtra("again", "true") }
        again.tap(0)
        again.sure()
        // With again, the screen finishes with result 100 and a url naming a file.
        awaitMain { again.isFinishing }
        assertEquals(100, shadowOf(again).resultCode)
        assertTrue(File(shadowOf(again).resultIntent.getStringExtra("url")!!).isFile)

        api.server.stop()
        val failing = open(3)
        failing.tap(0)
        failing.sure()
        // Waits for a toast starting with the exception class name, as Throwable.toString gives
        // it; the screen stays open.
        awaitMain { ShadowToast.getTextOfLatestToast()?.startsWith("java.net.ConnectException") == true }
        assertFalse(failing.isFinishing)
    }

    @Test
    fun cutoutWithoutNetworkOnlyToasts() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network: the toast is the text SystemUtils.isConnectedAndToast shows, and no
        // dialog appears.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = open(3)
        activity.tap(0)
        activity.sure()
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun takenPhotoIsAddedToTheMediaStoreAndTheListReloads() {
        val activity = open(7) { putExtra("isCameraToGallery", true) }
        activity.tap(0)
        // With a cell chosen, the camera opens for a result with type 0 and isTake false, and
        // "111" is posted.
        activity.findViewById<View>(R.id.iv_take_photo).performClick()
        val take = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WmTakeCameraActivity::class.java.name, take.intent.component!!.className)
        // Defaults 9 and true make a missing extra fail these checks.
        assertEquals(0, take.intent.getIntExtra("type", 9))
        assertFalse(take.intent.getBooleanExtra("isTake", true))
        assertEquals(listOf("111"), events)

        val photo = picture(folder.newFile("photo.jpg"))
        // Feeds the camera's answer straight in: a real image under imageUri.
        activity.onActivityResult(take.requestCode, Activity.RESULT_OK, Intent().putExtra("imageUri", photo.path))
        assertEquals("未选择照片", activity.chosenText())
        val scan = shadowOf(app).broadcastIntents.last()
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.action)
        // The photo is announced to the media scanner as a file: uri of its path.
        assertEquals("file://" + photo.path, scan.dataString)
        // Still three until a second of main-looper time passes; then the grid reloads with the
        // photo first, four in all.
        assertEquals(3, activity.urls().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(photo.path, activity.urls()[0])
        assertEquals(4, activity.urls().size)

        val type5 = open(5)
        type5.findViewById<View>(R.id.iv_take_photo).performClick()
        // Type 5 opens the camera with type -1.
        assertEquals(-1, shadowOf(type5).nextStartedActivityForResult.intent.getIntExtra("type", 9))
    }

    @Test
    fun closeEndsTheScreen() {
        val activity = open()
        activity.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
