/*
 * Calls processRequest on OkHttp requests built in the test and inspects the request it returns.
 * In the first case the host, port, scheme and segment headers are expected to replace the
 * matching parts of the URL. The first path segment is swapped while the rest of the path and the
 * query are kept. In the second case there are no routing headers, so the URL stays as it is and a
 * lower-case platform header set by the caller wins over the default.
 */
package com.pelnono.base

import com.pelnono.base.extensions.processRequest
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Routing headers on a request override the parts of its URL; the app's headers are added. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RequestRewriteTest {
    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun hostPortSchemeAndServiceHeadersReplaceThoseOfTheUrl() {
        val request = Request.Builder().url("https://api.example/imservice/Groups/7?page=2")
            .header("host", "gateway.test").header("port", "8443").header("scheme", "http")
            .header("segment", "workservice").build()
        val sent = request.processRequest()
        assertEquals("http://gateway.test:8443/workservice/Groups/7?page=2", sent.url().toString())
        // The host header is rebuilt as host:port from the rewritten URL.
        assertEquals("gateway.test:8443", sent.header("host"))
        assertEquals("Hugou", sent.header("Platform"))
        assertEquals("1.2.5", sent.header("x-api-version"))
        assertEquals("Android", sent.header("app-os"))
    }

    @Test
    fun withoutRoutingHeadersTheUrlStaysAndThePlatformHeaderWins() {
        val sent = Request.Builder().url("https://api.example/imservice/x")
            .header("platform", "Moments").build().processRequest()
        assertEquals("https://api.example/imservice/x", sent.url().toString())
        // The https URL names no port, so the default 443 is written into the host header.
        assertEquals("api.example:443", sent.header("host"))
        assertEquals("Moments", sent.header("Platform"))
    }
}
