package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.ui.activity.EnterpriseModelStaffHideActivity
import com.pelnono.work.utils.BusinessUtil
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
import java.time.Duration

/** Hiding a staff member: the hide switch is saved with the server, kept on the enterprise table and handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class StaffHideScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        // Closing the database and clearing the shared table and the sandbox keeps this test's
        // enterprise from reaching other classes.
        EnterpriseDb.instance().exit()
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    @Test
    fun theHiddenStaffIsSavedAndHandedBack() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 100; account = "ent_hide"; key = "Bearer t" }
        val table = EnterpriseTable().apply { id = 9; enterprise.owner = 100 }
        BusinessUtil.instance.setEnterpriseTable(table)
        val intent = Intent(App.instance, EnterpriseModelStaffHideActivity::class.java)
            .putExtra("userId", 55L).putExtra("hideList_entity", GetHideListEntity().apply { id = 55; isHide = true })
        val screen = Robolectric.buildActivity(EnterpriseModelStaffHideActivity::class.java, intent).setup().get()
        // Runs the main-looper tasks due in the first 100 ms, so the screen is ready before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        screen.b.tvBottomBtn.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Loops for up to ten seconds, idling the looper so that the server reply's callback can
        // finish the screen.
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val back = shadowOf(screen).resultIntent.getSerializableExtra("data") as GetHideListEntity
        assertEquals(55L, back.id)
        assertTrue(back.isHide)
        assertTrue(table.personnelHideConfigs!!.single().isHide)
    }
}
