/*
 * Checks the enterprise management screen from the owner's side. The test makes the signed-in user
 * id equal to the enterprise owner in the BusinessUtil singleton's table. It then checks which
 * binding views are shown or hidden, and that clicking one opens ManagerPrivilegeSetActivity.
 */
package com.pelnono.work.ui

import android.view.View
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.ui.activity.EnterpriseManageActivity
import com.pelnono.work.ui.activity.ManagerPrivilegeSetActivity
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Enterprise management: the owner sees every row (dissolve included) and opens the manager-rights screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseManageScreenTest {

    /**
     * BusinessUtil.instance is a process-wide singleton, so its table is reset to null after each
     * test. Otherwise the next screen would start with this owner's enterprise.
     */
    @After
    fun reset() {
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    @Test
    fun theOwnerSeesTheOwnerRowsAndOpensManagerRights() {
        // User id 100 matches the owner set on the next line; that match is what selects the owner
        // layout.
        App.instance.getUserInfo = GetUserInfo().apply { id = 100; key = "Bearer t" }
        BusinessUtil.instance.setEnterpriseTable(EnterpriseTable().apply { id = 9; enterprise.owner = 100; enterprise.name = "Acme" })
        val screen = Robolectric.buildActivity(EnterpriseManageActivity::class.java).setup().get()
        // For the owner, view f is expected to be gone and view c visible.
        assertEquals(View.GONE, screen.b.f.visibility)
        assertEquals(View.VISIBLE, screen.b.c.visibility)

        screen.b.a.performClick()
        // nextStartedActivity returns the intent recorded by the click, and its component must
        // name the privilege screen.
        assertEquals(ManagerPrivilegeSetActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
