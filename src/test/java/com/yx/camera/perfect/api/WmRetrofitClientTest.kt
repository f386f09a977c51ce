package com.yx.camera.perfect.api

import com.yx.camera.perfect.ServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WmRetrofitClientTest {
    @get:Rule
    val api = ServerRule()

    @Test
    fun eachClientBuildsOneServiceForItsHostType() {
        val client = WmRetrofitClient(WmApiConstants.NEW_URL)
        // The same object twice: service is made once per client, not per read.
        assertSame(client.service, client.service)
        assertEquals(WmApiConstants.newUrl, WmApiConstants.getHost(WmApiConstants.NEW_URL))
        assertEquals(WmApiConstants.otherUrl, WmApiConstants.getHost(WmApiConstants.OTHER_URL))
        assertEquals(WmApiConstants.baiduUrl, WmApiConstants.getHost(WmApiConstants.BAIDU_URL))
        assertEquals(WmApiConstants.LogUrl, WmApiConstants.getHost(WmApiConstants.THREE_LOG_URL))
        assertEquals(WmApiConstants.LogUrl2, WmApiConstants.getHost(WmApiConstants.THREE_LOG_URL_2))
        // Type 1 has no host, so getting the service fails with the exception getHost throws.
        runCatching { WmRetrofitClient(1).service }.let {
            assertEquals(UninitializedPropertyAccessException::class.java, it.exceptionOrNull()!!.javaClass)
        }
    }

    @Test
    fun cookiesSetOnOneClientAreSentByTheNext() = runBlocking {
        val first = WmRetrofitClient(WmApiConstants.NEW_URL).service.postBaiduToken()
        val second = WmRetrofitClient(WmApiConstants.OTHER_URL).service.postBaiduToken()
        assertEquals(200, first.code)
        assertNotEquals(null, first.data.access_token)
        assertEquals(first.data.access_token, second.data.access_token)
    }

    @Test
    fun agreementConfigIsAnsweredThroughTheClient() = runBlocking {
        val configs = WmRetrofitClient(WmApiConstants.NEW_URL).service.getAgreementConfig().data
        assertEquals(listOf("privacy", "agreement"), configs.map { it.name })
        assertEquals("http://127.0.0.1:${api.server.port()}/privacy.html", configs[0].url)
    }
}
