package com.pelnono.work.ui

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.ui.activity.HiddenSetActivity
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Hidden members (executive mode): the hidden staff are listed, and one removed is unhidden with the server and leaves the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class HiddenMembersScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /**
     * After each test the enterprise database is closed, the singleton table is cleared and the
     * sandbox is reset, so no hide state leaks into later tests.
     */
    @After
    fun reset() {
        EnterpriseDb.instance().exit()
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    /**
     * The until helper polls for up to 10 s, idling the looper between 20 ms sleeps. It does not
     * fail on timeout; the assertion that follows it does.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aRemovedMemberIsUnhiddenAndLeavesTheList() {
        // User id 100 matches the table's owner on the next lines.
        App.instance.getUserInfo = GetUserInfo().apply { id = 100; account = "ent_hidden"; key = "Bearer t" }
        val table = EnterpriseTable().apply {
            id = 9; enterprise.owner = 100
            // Of the three configs, 55 and 56 have isHide set, and 57 has only isNoSee. With
            // setType 1 only the first two are listed, as the assertion after the screen opens
            // shows.
            personnelHideConfigs = arrayListOf(
                GetHideListEntity().apply { id = 55; isHide = true },
                GetHideListEntity().apply { id = 56; isHide = true },
                GetHideListEntity().apply { id = 57; isNoSee = true },
            )
        }
        BusinessUtil.instance.setEnterpriseTable(table)
        val intent = Intent(App.instance, HiddenSetActivity::class.java).putExtra("setType", 1)
        val screen = Robolectric.buildActivity(HiddenSetActivity::class.java, intent).setup().get()
        assertEquals(setOf(55L, 56L), screen.adapter.list.map { it.id }.toSet())

        // Invoking the click listener for member 55 opens a popup menu, which is read from the
        // application's shadow once it appears.
        screen.adapter.itemClickListener!!.invoke(screen.b.baseRecyclerView, screen.adapter.list.single { it.id == 55L }, 0)
        until { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus).adapter as BaseNormalAdapter<BottomActionItemModel>
        // The menu entry is picked by its index field 2, not by its list position; position 1 is
        // passed only as the argument.
        menu.itemClickListener!!.invoke(screen.b.baseRecyclerView, menu.list.single { it.index == 2 }, 1)
        // The action waits on a confirm dialog, and clicking tv_dialog_confirm sends it.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()

        // The list drops from two rows to one only after the server replies.
        until { screen.adapter.list.size == 1 }
        assertEquals(listOf(56L), screen.adapter.list.map { it.id })
        // The check reads the table set before the screen opened, so the screen must update that
        // same object's entry 55, not a copy.
        assertFalse(table.personnelHideConfigs.single { it.id == 55L }.isHide)
    }
}
