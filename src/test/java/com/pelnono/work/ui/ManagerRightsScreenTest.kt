package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.WorkApp
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.ui.activity.ManagerPrivilegeAddActivity
import com.pelnono.work.ui.activity.ManagerPrivilegeSetActivity
import com.pelnono.work.ui.adapter.ManagerPrivilegeSetAdapter
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Backend

/** Manager roles: the managers are listed (device-only grants left out), one added joins the table and the list, and removing one drops it from the server, the table and the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ManagerRightsScreenTest {
    /**
     * Backend.start runs once for the class, before any test, because both tests send their
     * requests to it.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        EnterpriseDb.instance().exit()
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    /**
     * Builds one manager with an id, a single user and the given permission points. For example,
     * manager(21, 102, 5) is manager 21 for user 102, holding point 5.
     */
    private fun manager(id: Long, user: Long, vararg points: Int) =
        ManagePermissionsModel().apply { this.id = id; userIds = arrayListOf(user); permissions = arrayListOf(*points.toTypedArray()) }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aRemovedManagerLeavesTheList() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 100; account = "ent_roles"; key = "Bearer t" }
        val table = EnterpriseTable().apply {
            id = 9; enterprise.owner = 100
            // Manager 23 holds only point 3101, and the assertion below shows that the screen
            // lists 21 and 22 but not 23.
            managePermissions = arrayListOf(manager(21, 102, 5), manager(22, 103, 6), manager(23, 104, 3101))
        }
        BusinessUtil.instance.setEnterpriseTable(table)
        val screen = Robolectric.buildActivity(ManagerPrivilegeSetActivity::class.java).setup().get()
        val adapter = screen.b.baseRecyclerView.adapter as ManagerPrivilegeSetAdapter
        assertEquals(listOf(21L, 22L), adapter.list.map { it.id })

        // Clicking the first row (manager 21) opens a popup menu, which is then read back from the
        // application's latest popup window.
        adapter.itemClickListener!!.invoke(screen.b.baseRecyclerView, adapter.list[0], 0)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus).adapter as BaseNormalAdapter<BottomActionItemModel>
        // The menu entry with index 4 is picked, and then its confirm dialog is accepted.
        menu.itemClickListener!!.invoke(screen.b.baseRecyclerView, menu.list.single { it.index == 4 }, 1)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()

        val end = System.currentTimeMillis() + 10_000
        // Polls until the list shrinks to one row or ten seconds pass. Idling the looper runs the
        // callbacks posted by the server reply.
        while (adapter.list.size > 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(22L), adapter.list.map { it.id })
        // Manager 23 stays in the table even though it was never shown in the list.
        assertEquals(listOf(22L, 23L), table.managePermissions!!.map { it.id })
    }

    @Test
    fun anAddedManagerJoinsTheList() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 100; account = "ent_roles"; key = "Bearer t" }
        val table = EnterpriseTable().apply { id = 9; enterprise.owner = 100; managePermissions = arrayListOf(manager(21, 102, 5)) }
        BusinessUtil.instance.setEnterpriseTable(table)
        val set = Robolectric.buildActivity(ManagerPrivilegeSetActivity::class.java).setup()
        set.get().toolbar!!.itemClickListener!!.invoke(set.get().b.baseRecyclerView, set.get().list[0], 0)

        // the user row heads the add screen's menu: tapping it opens the staff picker
        val add = Robolectric.buildActivity(ManagerPrivilegeAddActivity::class.java, shadowOf(set.get()).nextStartedActivity).setup().get()
        ChatWalk.laidOut(add.b.rcyList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picked = arrayListOf(ContactEntity().apply { id = 105 })
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("data", picked))
        shadowOf(Looper.getMainLooper()).idle()
        add.b.llBottomBtn.performClick()

        val end = System.currentTimeMillis() + 10_000
        while (!add.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The test pauses and resumes the first screen before reading its adapter, and relies on
        // that to see the new row in the list.
        set.pause().resume()
        val adapter = set.get().b.baseRecyclerView.adapter as ManagerPrivilegeSetAdapter
        assertEquals(2, adapter.list.size)
        assertEquals(listOf(105L), table.managePermissions!![1].userIds)
    }
}
