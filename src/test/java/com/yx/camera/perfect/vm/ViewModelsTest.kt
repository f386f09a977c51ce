/*
 * Runs the app's view models under Robolectric against the server held by ServerRule. It checks
 * that answers reach the matching LiveData or return value, that failures end up as error text, a
 * toast or no value, and that Koin keeps one view-model instance per owning activity. The image
 * checks send a short word in Base64 and pass only when that word comes back in the bean, so a
 * call wired to the wrong LiveData shows as a mismatch.
 */
package com.yx.camera.perfect.vm

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import com.yx.camera.perfect.awaitMain
import com.yx.camera.perfect.bean.WmComicCameraBean
import com.yx.camera.perfect.bean.WmFeedbackBean
import com.yx.camera.perfect.bean.WmHsImageBean
import com.yx.camera.perfect.bean.WmUpdateRequest
import com.yx.camera.perfect.bean.base.WmResultData
import com.yx.camera.perfect.ServerRule
import com.yx.camera.perfect.useHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    @get:Rule
    val api = ServerRule()
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity as
     * owner.
     */
    private val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * For example, picture("hair") gives a map holding imageBase64 = "aGFpcg==", the Base64 of the
     * UTF-8 bytes of "hair".
     */
    private fun picture(text: String) = mapOf<String, Any>("imageBase64" to Base64.getEncoder().encodeToString(text.toByteArray()))

    /** Starts a call with a picture named [text] and waits until [live] shows it. */
    private fun <T> expect(live: LiveData<T>, text: String, read: (T) -> String?, start: (Map<String, Any>) -> Unit) {
        start(picture(text))
        // The wait compares with text rather than with non-null. Otherwise a value left by the
        // previous call on the same LiveData, such as "hair" before "hair2", would end the wait.
        awaitMain { live.value?.let(read) == text }
    }

    /**
     * A failure result or another bean type makes a cast throw, so the test errors instead of
     * comparing.
     */
    private fun image(result: Any?) = ((result as WmResultData.Success<*>).data as WmHsImageBean).image

    @Test
    fun imageCallsPostTheServersAnswerToTheirLiveData() {
        val vm = owner.getViewModel<HsAiViewModel>()
        val hs: (WmHsImageBean?) -> String? = { it?.image }
        val comic: (WmComicCameraBean?) -> String? = { it?.image }
        expect(vm.clothingResult, "hair", hs) { vm.fetchClothingResult(it) }
        expect(vm.clothingResult, "hair2", hs) { runBlocking { vm.getChangeHair(it) } }
        // changeHairResult, like getExpressionResult and selfieAnimeResult below, returns its
        // answer rather than posting it, so the image is read from the return value.
        assertEquals("hair3", image(runBlocking { vm.changeHairResult(picture("hair3")) }))
        expect(vm.hsImageResult, "old", hs) { vm.getPortraitLeaveColor(it) }
        expect(vm.leaveColorImage, "old2", hs) { vm.fetchLeaveColorImage(it) }
        expect(vm.intelligentBeautiful, "beautiful", hs) { vm.getIntelligentBeautiful(it) }
        expect(vm.leaveColorImage, "beautiful2", hs) { runBlocking { vm.loadIntelligentBeautiful(it) } }
        expect(vm.intelligentBeautiful, "enhance", hs) { runBlocking { vm.getImageEnhance(it) } }
        expect(vm.beautyResult, "fusion", hs) { vm.fetchBeauty(it) }
        expect(vm.beautyResult, "fusion2", hs) { runBlocking { vm.loadFaceFusion(it) } }
        expect(vm.portraitResult, "label", hs) { vm.fetchPortrait(it) }
        expect(vm.portraitResult, "label2", hs) { runBlocking { vm.getExpression(it) } }
        assertEquals("label3", image(runBlocking { vm.getExpressionResult(picture("label3")) }))
        expect(vm.comicCamera, "comic", comic) { vm.fetchComicCamera(it) }
        // Converting to MutableMap<Any, Any> selects a fetchComicCamera overload taking a
        // MutableMap, which runs inside runBlocking.
        expect(vm.comicCamera, "comic2", comic) { runBlocking { vm.fetchComicCamera(it.toMutableMap<Any, Any>()) } }
        val anime = runBlocking { vm.selfieAnimeResult(picture("comic3")) } as WmResultData.Success<*>
        assertEquals("comic3", (anime.data as WmComicCameraBean).image)
        expect(vm.templateImage, "cutout", { it.foreground_image }) { vm.fetchTemplate(it) }
        expect(vm.templateImage, "cutout2", { it.foreground_image }) { runBlocking { vm.getTemplateUse(it) } }
    }

    @Test
    fun failuresArriveAsBeansWithTheErrorText() {
        val vm = owner.getViewModel<HsAiViewModel>()
        // The space and "!" lie outside the Base64 alphabet. The error text must then start with
        // the exception's qualified class name and ": ", as Throwable.toString writes it.
        vm.fetchTemplate(mapOf("imageBase64" to "not base64!"))
        awaitMain { vm.templateImage.value != null }
        assertTrue(vm.templateImage.value!!.errorMessage!!.startsWith("com.yx.camera.perfect.api.WmApiException: "))

        // Names under .invalid never resolve, so the call fails without reaching a server; the
        // expected text asks the user to check the network.
        useHost("http://unknown-host.invalid/")
        runBlocking { vm.getChangeHair(picture("hair")) }
        assertEquals("请检查您的网络~", vm.clothingResult.value!!.errorMessage)
    }

    @Test
    fun mainUpdateGetsTheAnswerOrToasts() {
        val vm = owner.getViewModel<MainViewModel>()
        vm.getMainUpdate(WmUpdateRequest().apply { appVersion = "2.1" })
        awaitMain { vm.updateLiveData.value != null }
        assertEquals("2.1", vm.updateLiveData.value!!.appVersion)
        assertEquals("com.yx.camera.perfect", vm.updateLiveData.value!!.appSource)

        api.server.stop()
        // updateLiveData already holds the first answer, so the test waits for the returned handle
        // to complete. It then expects the toast saying the app is already the latest version.
        val failed = vm.getMainUpdate(WmUpdateRequest())
        awaitMain { failed.isCompleted }
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackGetsTheServersAnswerAndNothingOnFailure() {
        val vm = owner.getViewModel<FeedbackViewModel>()
        vm.getFeedback(WmFeedbackBean().apply { content = "好用"; contact = "me@example.com" })
        awaitMain { vm.feedback.value != null }
        assertEquals("{\"content\":\"好用\",\"contact\":\"me@example.com\"}", vm.feedback.value)

        // A second owner gives a fresh FeedbackViewModel with no value yet, so assertNull shows
        // the failed call posted nothing; the first view model still holds the earlier answer.
        val other = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().getViewModel<FeedbackViewModel>()
        api.server.stop()
        val failed = other.getFeedback(WmFeedbackBean())
        awaitMain { failed.isCompleted }
        assertNull(other.feedback.value)
    }

    @Test
    fun moduleDeclaresEachViewModelAsAFactoryKeptPerOwner() {
        val other = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Only HsAiViewModel is checked for reuse within one owner; the other three are checked
        // only for being distinct across owners.
        assertSame(owner.getViewModel<HsAiViewModel>(), owner.getViewModel<HsAiViewModel>())
        assertNotSame(owner.getViewModel<HsAiViewModel>(), other.getViewModel<HsAiViewModel>())
        assertNotSame(owner.getViewModel<SplashViewModel>(), other.getViewModel<SplashViewModel>())
        assertNotSame(owner.getViewModel<MainViewModel>(), other.getViewModel<MainViewModel>())
        assertNotSame(owner.getViewModel<FeedbackViewModel>(), other.getViewModel<FeedbackViewModel>())
    }
}
