package com.pelnono.work.ui

import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imdb.db.ImDb
import com.pelnono.work.WorkApp
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.activity.EnterpriseSelectTransferMsgActivity
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** Transferring data to a colleague: the enterprise's staff are offered once each, without the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class TransferDataScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        // Closes the chat database before the sandbox is cleared.
        ImDb.instance().exit()
        // BusinessUtil.instance outlives a single test, so its enterprise table is reset here.
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    @Test
    fun colleaguesAreOfferedOnceWithoutTheUser() {
        // Id 7 is the userId of the first personnel entry below, so that entry is the one the
        // screen is expected to leave out.
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "ent_transfer"; key = "Bearer t" }
        BusinessUtil.instance.setEnterpriseTable(EnterpriseTable().apply {
            id = 9
            // Personnel ids 2, 3 and 4 carry userIds 21, 22 and 22, and the user's own entry
            // carries 7. Expected result: 21 and 22, each listed once.
            personnels = arrayListOf(
                PersonnelsBean().apply { id = 1; userId = 7 },
                PersonnelsBean().apply { id = 2; userId = 21 },
                PersonnelsBean().apply { id = 3; userId = 22; departmentId = 1 },
                PersonnelsBean().apply { id = 4; userId = 22; departmentId = 2 },
            )
        })
        // The screen is started with a "maxLength" extra of 1.
        val intent = Intent(App.instance, EnterpriseSelectTransferMsgActivity::class.java).putExtra("maxLength", 1)
        val screen = Robolectric.buildActivity(EnterpriseSelectTransferMsgActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        val looper = shadowOf(Looper.getMainLooper())
        // When a task is queued it runs one; when the looper is idle it sleeps 20 ms so work on
        // other threads can post back. The loop stops at two entries or at the deadline.
        while (screen.list.size < 2 && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        // The entries' ids are compared with userIds 21 and 22, not personnel ids 2 to 4. Sorting
        // makes the check independent of list order.
        assertEquals(listOf(21L, 22L), screen.list.map { it.id }.sorted())
    }
}
