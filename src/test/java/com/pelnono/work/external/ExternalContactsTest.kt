/*
 * Tests ExternalViewModel's external contact and group calls against the Backend server, with a
 * plain App wired by hand. Before each test the app gets Gson, a signed-in user and an HttpManager
 * built from NetworkModule's factories. After each test the enterprise database is closed and the
 * sandbox is cleared. settle waits for replies to post back; offMain runs Room reads and writes on
 * a worker thread and blocks until they finish. Results are checked on the view model's LiveData,
 * in the server's store and in the local Room tables.
 */
package com.pelnono.work.external

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.external.model.parm.AddExternalByHandParam
import com.pelnono.work.external.model.parm.AddExternalGroupParam
import com.pelnono.work.external.viewmodel.ExternalViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** External contacts added by hand and external groups made, renamed and filled, through ExternalViewModel and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExternalContactsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /**
     * Builds by hand what Hilt would supply, in dependency order: cookie persistor, cookie jar,
     * OkHttp client, then the Retrofit instance on that client.
     */
    @Before
    fun wireApp() {
        val app = App.instance
        val constants = ConstantModule()
        app.gson = constants.provideGson()
        app.getUserInfo = GetUserInfo().apply { account = "ext_user"; id = 102; enterpriseId = 9 }
        val net = NetworkModule()
        val cookies = net.createCookiePersistor(app)
        val jar = net.createCookieJar(cookies)
        val client = net.createOkHttpClient(net.createLoggingInterceptor(), net.createInterceptor(), jar)
        app.httpManager = HttpManager(cookies, jar, client, net.provideRetrofit(client))
    }

    @After
    fun clearApp() {
        // The finally clears the sandbox even if closing the database throws.
        try { EnterpriseDb.instance().exit() } finally { AppSandbox.clearInstance() }
    }

    /**
     * Up to about 50 × 20 ms = 1000 ms for server replies to post back and run on the main thread.
     */
    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /** Room refuses the main thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    @Test
    fun aContactAddedByHandComesBackFromTheServer() {
        val vm = ExternalViewModel()
        // Group 3 is sent with the contact and is expected back on the customer info.
        vm.addExternalByHand(AddExternalByHandParam().apply { name = "Wang"; mobile = "13800000000"; groupId = 3 })
        settle()
        assertEquals("Wang", vm.customerInfo.value?.name)
        assertEquals(3L, vm.customerInfo.value?.groupId)
        // The server's store must hold the mobile number sent.
        assertEquals(true, Backend.store.all().any { it.ci("mobile").text() == "13800000000" })
    }

    @Test
    fun aGroupIsStoredRenamedAndFilled() {
        val vm = ExternalViewModel()
        vm.addExternalGroup(AddExternalGroupParam().apply { name = "Partners" })
        settle()
        // After the group is added, progress reads 0 and the group is found in the local table by
        // name.
        assertEquals(0L, vm.progress.value)
        val group = offMain { EnterpriseDb.instance().externalGroupDao().findAll() }.single { it.name == "Partners" }

        // A change that carries a name renames the group in the local table.
        vm.modifyExternalGroup(AddExternalGroupParam().apply { id = group.id; name = "Suppliers" })
        settle()
        assertEquals("Suppliers", offMain { EnterpriseDb.instance().externalGroupDao().findById(group.id) }.name)

        // no name: a membership change, the listed contacts move into the group
        offMain { EnterpriseDb.instance().externalDao().insert(EnterpriseCustomerInfo().apply { id = "41" }) }
        // The contact 41 was inserted locally first so its group can be changed; with no name,
        // progress reads 100 and the contact's groupId becomes the group's id.
        vm.modifyExternalGroup(AddExternalGroupParam().apply { id = group.id; addList = listOf(41L) })
        settle()
        assertEquals(100L, vm.progress.value)
        assertEquals(group.id, offMain { EnterpriseDb.instance().externalDao().findById("41") }.groupId)
    }
}
