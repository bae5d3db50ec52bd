package server

import com.pelnono.base.App
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule

/**
 * Gives the app the HTTP stack NetworkModule builds (what Hilt's AppMembersInjector hands App),
 * its server addresses pointed at the server stand-in.
 */
fun App.useStandIn(): App {
    Backend.start()
    val net = NetworkModule()
    val cookies = net.createCookiePersistor(this)
    val jar = net.createCookieJar(cookies)
    val client = net.createOkHttpClient(net.createLoggingInterceptor(), net.createInterceptor(), jar)
    httpManager = HttpManager(cookies, jar, client, net.provideRetrofit(client))
    return this
}
