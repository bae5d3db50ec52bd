package com.pelnono.work.ui

import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.ui.CancellationResultActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.ui.activity.CancellationActivity
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** Dissolving the enterprise: the owner's SMS code is checked, the dissolve request sent, the enterprise marked and the result screen opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class CancellationScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        // The enterprise database is closed before the sandbox is cleared, so the next test opens
        // a fresh one.
        EnterpriseDb.instance().exit()
        BusinessUtil.instance.setEnterpriseTable(null)
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    /**
     * Polls what for up to 10 seconds and returns its first non-null value, or null on timeout.
     */
    private fun <T> until(what: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        // One task at a time: the loading dialog's spinner keeps the main looper from ever idling.
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            what()?.let { return it }
            // An idle looper means the awaited work runs elsewhere, so the loop sleeps; otherwise
            // it runs exactly one task, because idle() would never return while the spinner keeps
            // posting.
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        return null
    }

    @Test
    fun theCheckedCodeDissolvesAndOpensTheResult() {
        val phone = "13900000031"
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = phone; key = "Bearer t" }
        val table = EnterpriseTable().apply { id = 9; enterprise.owner = 7 }
        BusinessUtil.instance.setEnterpriseTable(table)
        val intent = Intent(App.instance, CancellationActivity::class.java).putExtra("from", 81)
        val screen = Robolectric.buildActivity(CancellationActivity::class.java, intent).setup().get()

        screen.getCode.performClick()
        val code = until { Backend.codeFor(phone) }
        assertNotNull(code)
        Thread.sleep(600)
        screen.editText.setText(code)
        screen.loginBtn.performClick()

        val result = until { shadowOf(screen).nextStartedActivity }
        assertEquals(CancellationResultActivity::class.java.name, result?.component?.className)
        // Status 2 on the shared table shows that the screen marked the enterprise after the
        // dissolve request.
        assertEquals(2, table.enterprise.status)
    }
}
