/*
 * Puts an installed mini app row into the EnterpriseDb for a signed-in account, then asks
 * WorkbenchViewModel to load that id and version and waits for its callback. The insert runs on
 * its own executor thread and is waited on with get(). reset closes the database before clearing
 * the app instance.
 */
package com.pelnono.work.viewmodel

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.UniMiniApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** A workbench mini app already installed at the asked version opens from the database without a download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WorkbenchViewModelTest {

    @After
    fun reset() {
        EnterpriseDb.instance().exit()
        AppSandbox.clearInstance()
    }

    @Test
    fun anInstalledVersionOpensWithoutDownload() {
        // The account is set before the database is touched, because EnterpriseDb.instance()
        // throws for an empty account, as EnterpriseRulesTest checks.
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "wb_user" }
        Executors.newSingleThreadExecutor().submit(Callable {
            EnterpriseDb.instance().uniMiniAppDao().insert(UniMiniApp("__UNI__1", "1.0", "/apps/__UNI__1_1.0.wgt"))
        }).get()
        val viewModel = WorkbenchViewModel()
        var opened: String? = null
        viewModel.loadMiniApp(App.instance, "", "__UNI__1", "1.0") { opened = it }
        // Waits up to ten seconds, pumping the main looper every 20 ms, until the callback sets
        // opened.
        val end = System.currentTimeMillis() + 10_000
        while (opened == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("__UNI__1", opened)
        // loading must be false once the app has opened; !! fails the test if it was never set.
        assertFalse(viewModel.loading.value!!)
    }
}
