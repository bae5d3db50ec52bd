package com.pelnono.work.ui.activity

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn

/** Staff management: an application opened from its chat row loads itself, and a saved member closes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class StaffManageActionsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun open(intent: Intent): BusinessStaffManageNewActivity {
        App.instance.useStandIn()
        return Robolectric.buildActivity(BusinessStaffManageNewActivity::class.java,
            intent.setClass(App.instance, BusinessStaffManageNewActivity::class.java)).setup().get()
    }

    @Test
    fun anApplicationLoadsItself() {
        Backend.store.add("enterprise/userapply", JsonObject().apply { addProperty("id", 42); addProperty("status", 2) })
        val screen = open(Intent().putExtra("name", "{\"id\":42}"))
        settle()
        assertEquals(42L, screen.applyId)
        assertEquals(2, screen.enterpriseViewModel.userApply.value?.status)
    }

    @Test
    fun aSavedMemberClosesTheScreen() {
        val screen = open(Intent().putExtra("data", 5L))
        screen.updateUserInfo(true, null)
        settle()
        assertTrue(screen.isFinishing)
    }
}
