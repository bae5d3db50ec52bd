package com.pelnono.work.zenrezo

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.md5Encode
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.ui.PrivateSpaceMainActivity
import com.pelnono.work.zenrezo.viewmodel.PrivateSpaceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.app.Activity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import server.useStandIn

/**
 * The private space: its password's md5 is the token the space is created (or entered) with, and
 * its home marks the app as inside the private space until it closes. (The login screen binds a
 * work layout: it runs once the work DataBinderMapperImpl is built.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class PrivateSpaceTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun thePasswordsTokenOpensTheSpaceAndItsHome() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t"; account = "13800000007" }
        val model = PrivateSpaceViewModel()
        model.createPrivateSpace("secret1".md5Encode()!!)
        repeat(500) { if (model.getCreatedSpace().value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertNotNull(model.getCreatedSpace().value)
        assertTrue(Backend.store.list("favorites-ep/privatespace").any { it.ci("accessToken").text() == "secret1".md5Encode() })

        val login = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivateSpaceMainActivity.startActivity(login, ResourceTable().apply { rid = "space-1" }, "secret1", 1)
        val home = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        assertTrue(WorkApp.instance.enterPrivateSpace)
        home.destroy()
        assertEquals(false, WorkApp.instance.enterPrivateSpace)
    }
}
