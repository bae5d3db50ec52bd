/*
 * Builds an enterprise table in which user 102 is not the owner (100) but is listed in one
 * manage-permission entry. It then calls WorkBenchActionHandler.handleAction for MAIN_AUTH_MANAGE
 * twice, first without and then with permission 304 in that entry. The handler keeps a reference
 * to the same table the test edits, so changing the permission list between the calls is enough to
 * flip the outcome.
 */
package com.pelnono.work.helper

import android.app.Activity
import app.chat.util.WorkActionType
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.viewmodel.MiniProgramViewModel
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.zenrezo.ui.ZenreZoMainAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The workbench's app actions: the drive's main-auth screen opens only for the boss or a manager granted point 304. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WorkBenchActionTest {

    @After
    fun reset() {
        // Clearing the singleton table keeps this test's permissions from reaching later tests.
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    @Test
    fun mainAuthOpensForAGrantedManagerOnly() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 102 }
        val table = EnterpriseTable().apply {
            id = 9; enterprise.owner = 100
            managePermissions = arrayListOf(ManagePermissionsModel().apply { userIds = arrayListOf(102L); permissions = arrayListOf(5) })
        }
        BusinessUtil.instance.setEnterpriseTable(table)
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = WorkBenchActionHandler(table, MiniProgramViewModel())

        handler.handleAction(screen, WorkActionType.MAIN_AUTH_MANAGE.value, ApplicationInfo())
        // Permission 5 alone grants nothing here, and no screen is started.
        assertNull(shadowOf(screen).nextStartedActivity)

        // The entry is edited in place, so the handler sees the new list through the table it was
        // given.
        table.managePermissions!![0].permissions = arrayListOf(5, 304)
        handler.handleAction(screen, WorkActionType.MAIN_AUTH_MANAGE.value, ApplicationInfo())
        assertEquals(ZenreZoMainAuthActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
