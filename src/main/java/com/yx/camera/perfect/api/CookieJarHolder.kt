package com.yx.camera.perfect.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * One cookie jar shared by every client: cookies are kept per host, a newer cookie replaces the
 * older one of the same name.
 */
object CookieJarHolder {
    val cookieJar: CookieJar = object : CookieJar {
        private val store = HashMap<String, MutableMap<String, Cookie>>()

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            store.getOrPut(url.host) { LinkedHashMap() }.putAll(cookies.associateBy { it.name })
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> =
            store[url.host].orEmpty().values.filter { it.matches(url) }
    }
}
