/*
 * Drives BusinessStaffManageNewActivity under Robolectric against the Backend, which is started
 * once for the class. Each test seeds Backend.store, opens the screen through open() and calls
 * settle() so queued main-thread work runs. It then checks the screen's view model, its list rows,
 * or what the screen starts and whether it finishes. Child screens are built from the intent the
 * staff screen started, and their result intent is handed back by hand with receiveResult. Two
 * tests put an enterprise table on the shared BusinessUtil singleton, which clearApp empties after
 * every test.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.HeadEntity
import com.pelnono.common.ui.CommonEditPhoneActivity
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.ui.adapter.EnterpriseSelectBaseAdapter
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
import server.ci
import server.same
import server.text
import server.useStandIn

/** Staff management: an application opened from its chat row loads itself, a saved member closes the screen, a department picked is handed back to the record, and a reloaded header drops a description it no longer has. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class StaffManageActionsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /**
     * The table is nulled here because the department and header tests set it on
     * BusinessUtil.instance, which outlives a single test.
     */
    @After
    fun clearApp() {
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    /**
     * Pumps the main looper 50 times with a 20 ms sleep each, about one second in all, so replies
     * from other threads can post back before the assertions. It waits a fixed count and does not
     * check any condition.
     */
    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Points the given intent at BusinessStaffManageNewActivity and runs setup(), which takes the
     * activity through create, start and resume. useStandIn is called on the app before the
     * activity is built.
     */
    private fun open(intent: Intent): BusinessStaffManageNewActivity {
        App.instance.useStandIn()
        return Robolectric.buildActivity(BusinessStaffManageNewActivity::class.java,
            intent.setClass(App.instance, BusinessStaffManageNewActivity::class.java)).setup().get()
    }

    @Test
    fun anApplicationLoadsItself() {
        // The application with id 42 is stored before the screen opens, so it is there when the
        // screen asks for it.
        Backend.store.add("enterprise/userapply", JsonObject().apply { addProperty("id", 42); addProperty("status", 2) })
        // The name extra carries JSON text; the assertions expect the screen to read id 42 from it
        // into applyId as a Long.
        val screen = open(Intent().putExtra("name", "{\"id\":42}"))
        settle()
        assertEquals(42L, screen.applyId)
        assertEquals(2, screen.enterpriseViewModel.userApply.value?.status)
    }

    @Test
    fun aSavedMemberClosesTheScreen() {
        val screen = open(Intent().putExtra("data", 5L))
        // Calls updateUserInfo directly with true and null rather than clicking save; settle then
        // gives the screen time to finish.
        screen.updateUserInfo(true, null)
        settle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPickedDepartmentIsHandedBackToTheRecord() {
        App.instance.useStandIn()
        // One top-level department, 21 named Ops with parentId 0, is the department the picker is
        // expected to list.
        BusinessUtil.instance.setEnterpriseTable(EnterpriseTable().apply {
            id = 9; enterprise.name = "Acme"
            departments = arrayListOf(DepartmentsBean().apply { id = 21; name = "Ops"; parentId = 0 })
        })
        // Record 61 starts with an empty departmentIds array, so any id found afterwards came from
        // the pick.
        Backend.store.add("enterprise/personnel", JsonObject().apply {
            addProperty("id", 61)
            add("personnelInfo", JsonObject().apply { addProperty("userId", 8); add("departmentIds", JsonArray()) })
        })
        val screen = open(Intent().putExtra("data", 61L))
        settle()
        // single() fails the test unless exactly one row has itemType 18; that same row object is
        // later checked for its styleText.
        val row = screen.items.single { it.itemType == 18 }
        // Invokes the adapter's click listener directly with the decor view, the row and its
        // index, the three values a real click passes.
        screen.memberAdapter.itemClickListener!!.invoke(screen.window.decorView, row, screen.items.indexOf(row))
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnterpriseSelectDepartmentActivity::class.java.name, started.intent.component!!.className)

        // The picker is built from the very intent the staff screen started, so it receives the
        // same extras.
        val picker = Robolectric.buildActivity(EnterpriseSelectDepartmentActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // A RecyclerView creates no view holders until it is measured and laid out; 480 by 800
        // gives the rows room to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Department 21's adapter position is looked up by departId rather than assumed, because
        // other rows may come before it.
        val ops = (list.adapter as EnterpriseSelectBaseAdapter).getDatas().indexOfFirst { it.departId == 21L }
        list.findViewHolderForAdapterPosition(ops)!!.itemView.performClick()
        picker.bottomToolBar!!.btnActionListener!!.invoke()
        assertTrue(picker.isFinishing)

        // Relays the picker's result under the original request; the screen is expected to write
        // [21] into personnelInfo.departmentIds and show Ops as the row's styleText.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(listOf(21L), screen.enterpriseViewModel.personnelInfo.value!!.departmentIds)
        assertEquals("Ops", row.styleText)
    }

    @Test
    fun aPersonalPhoneAddedIsSavedWithTheMember() {
        // Record 63 starts with empty departmentIds and contactMobiles, so the only mobile saved
        // later is the one typed in the editor.
        Backend.store.add("enterprise/personnel", JsonObject().apply {
            addProperty("id", 63)
            add("personnelInfo", JsonObject().apply { addProperty("userId", 6301); add("departmentIds", JsonArray()); add("contactMobiles", JsonArray()) })
        })
        val screen = open(Intent().putExtra("data", 63L))
        settle()
        // The toolbar listener gets a HeadEntity made from the projection screen icon string at
        // position 0; ChatWalk.pickPopMenu then takes entry 0 of the menu, which is expected to
        // start the phone editor for a result.
        screen.toolbar!!.itemClickListener!!.invoke(screen.window.decorView, HeadEntity(screen.getString(R.string.iconfont_projection_screen)), 0)
        ChatWalk.pickPopMenu(screen, 0)
        val started = shadowOf(screen).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(CommonEditPhoneActivity::class.java, started.intent).setup().get()
        edit.findViewById<EditText>(com.pelnono.base.R.id.et_common_edit).setText("13900000631")
        // The editor's bottom button sets its result intent, which is relayed to the staff screen
        // unchanged.
        edit.bottomToolBar!!.btn.performClick()
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)

        // The bottom toolbar action saves the member; settle gives the request time to reach the
        // store.
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        settle()
        // Searches every stored record rather than one path; single() fails unless exactly one
        // record has a contactMobiles array and a userId matching 6301.
        val saved = Backend.store.all().single { it.ci("contactMobiles") is JsonArray && same(it.ci("userId").text(), "6301") }
        assertEquals(listOf("13900000631"), (saved.ci("contactMobiles") as JsonArray).map { it.asString })
    }

    @Test
    fun aReloadedHeaderWithoutADescriptionShowsNone() {
        App.instance.useStandIn()
        // Only the enterprise name is set, and the first header check expects that name as the
        // description.
        BusinessUtil.instance.setEnterpriseTable(EnterpriseTable().apply { id = 9; enterprise.name = "Acme" })
        Backend.store.add("enterprise/personnel", JsonObject().apply {
            addProperty("id", 64)
            add("personnelInfo", JsonObject().apply { addProperty("userId", 6401); add("departmentIds", JsonArray()) })
        })
        val screen = open(Intent().putExtra("data", 64L))
        settle()
        val list = screen.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The list is measured and laid out again before each read so that a rebind after the
        // reload is reflected; position 0 is the header row.
        fun headerDesc(): String {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(com.pelnono.base.R.id.tv_common_cell_row_desc).text.toString()
        }
        assertEquals("Acme", headerDesc())

        // With the table cleared before personnel 64 is reloaded, the header has no enterprise
        // name, and the test expects an empty description rather than the old one.
        BusinessUtil.instance.setEnterpriseTable(null)
        screen.enterpriseViewModel.loadPersonnel(64)
        settle()
        assertEquals("", headerDesc())
    }
}
