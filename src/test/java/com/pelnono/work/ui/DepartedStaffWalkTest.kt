package com.pelnono.work.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imdb.db.ImDb
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.RegisterWalkTest.Companion.answer
import com.pelnono.work.ui.RegisterWalkTest.Companion.opened
import com.pelnono.work.ui.RegisterWalkTest.Companion.pause
import com.pelnono.work.ui.RegisterWalkTest.Companion.until
import com.pelnono.work.ui.activity.BindMobileActivity
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.ui.activity.EnterpriseDimissionStaffActivity
import com.pelnono.work.ui.activity.EnterpriseSelectDepartmentActivity
import com.pelnono.work.ui.adapter.EnterpriseSelectBaseAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.Departed
import server.ci
import server.same
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The address book's "Departed staff": the members who left, one's account deleted, another's assigned to a number and a department. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class DepartedStaffWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @After
    fun clearApp() {
        // The IM database is closed so the next test opens it anew.
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The entry [index] of the menu of [userId]'s row on [screen], tapped. */
    private fun rowMenu(screen: EnterpriseDimissionStaffActivity, userId: Long, index: Int) {
        // Lets pending list updates finish before the rows are looked up.
        pause()
        val list = ChatWalk.laidOut(screen.findViewById<RecyclerView>(R.id.baseRecyclerView))
        // Opens the action menu of the row whose userId matches, then taps the popup entry; this
        // test uses 1 to assign and 2 to delete the account.
        list.findViewHolderForAdapterPosition(screen.adapter.list.indexOfFirst { it.userId == userId })!!.itemView.findViewById<View>(R.id.item_action).performClick()
        ChatWalk.pickPopMenu(screen, index)
    }

    /** The assignment of [screen]'s row of [userId]: the department [departmentId] picked, then [mobile] entered. */
    private fun assign(screen: EnterpriseDimissionStaffActivity, userId: Long, departmentId: Long, mobile: String) {
        rowMenu(screen, userId, 1)
        val picker = opened(EnterpriseSelectDepartmentActivity::class.java)
        val list = ChatWalk.laidOut(picker.findViewById<RecyclerView>(R.id.baseRecyclerView))
        // Finds the department's row among the picker's data by departId.
        val row = (list.adapter as EnterpriseSelectBaseAdapter).getDatas().indexOfFirst { it.departId == departmentId }
        // the picker keeps the department picked last time
        if (!(list.adapter as EnterpriseSelectBaseAdapter).getDatas()[row].isSelected) list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Confirming the department opens BindMobileActivity, where the number is typed.
        picker.bottomToolBar!!.btnActionListener!!.invoke()
        val bind = opened(BindMobileActivity::class.java)
        bind.b.etMobile.setText(mobile)
        pause()
        bind.b.btnRegisterLogin.performClick()
        // The results are passed back from the innermost screen outward: the number screen to the
        // picker, then the picker to the departed list.
        answer(picker, bind)
        answer(screen, picker)
    }

    @Test
    fun departedStaffListsWhoLeftDeletesOneAndAssignsAnother() {
        // Fay owns Cedar (department Sales); Gus leaves it, and Fay removes Hal
        val (fay, key) = ChatWalk.account("13900000691")
        // Each account call gives an id and a key; the requests below use only the owner's key and
        // the quitting member's key.
        val gus = ChatWalk.account("13900000692")
        val hal = ChatWalk.account("13900000693")
        listOf(fay to "Fay", gus.first to "Gus", hal.first to "Hal").forEach { (id, name) ->
            Backend.store.list("account").single { same(it.ci("id").text(), id.toString()) }.addProperty("nickname", name)
        }
        // Backend.store.add returns the stored record with its assigned id, which the department,
        // the members and the sign-in reuse.
        val cedar = Backend.store.add("enterprise/enterprise", JsonObject().apply { addProperty("name", "Cedar"); addProperty("owner", fay); addProperty("status", 0) })
        val sales = Backend.store.add("enterprise/department", JsonObject().apply { add("enterpriseId", cedar.get("id")); addProperty("name", "Sales"); addProperty("parentId", 0) })
        // All three join as members in department 0 with status 2.
        val members = listOf(fay to "Fay", gus.first to "Gus", hal.first to "Hal").map { (id, name) ->
            Backend.store.add("enterprise/personnel", JsonObject().apply {
                add("enterpriseId", cedar.get("id")); addProperty("userId", id); addProperty("name", name); addProperty("departmentId", 0); addProperty("status", 2)
            })
        }
        // The member quits with their own key, while the removal uses the owner's key.
        ChatWalk.post("enterprise/Enterprise/QuitEnterpriseByKey", """{"userId":${gus.first}}""", gus.second)
        ChatWalk.post("enterprise/Enterprise/DimissionPersonnels", """{"userIds":[${hal.first}]}""", key)
        // After both requests only the owner is still a member of this enterprise on the server.
        assertEquals(listOf(fay), Backend.store.list("enterprise/personnel").filter { same(it.ci("enterpriseId").text(), cedar.get("id").asString) }.map { it.ci("userId")!!.asLong })
        // The sign-in carries only the owner's membership and the one department, so the departed
        // staff can only come from the server.
        StartHomeTest.enterpriseSignIn(AddEnterpriseEntity().apply {
            loginRsp.userId = fay; loginRsp.key = key; loginRsp.account = "13900000691"
            enterpriseInfo.enterprise.apply { id = cedar.get("id").asLong; owner = fay; name = "Cedar" }
            enterpriseInfo.departments.add(DepartmentsBean().apply { id = sales.get("id").asLong; name = "Sales"; path = "/0/${sales.get("id").asLong}/" })
            enterpriseInfo.personnels.add(PersonnelsBean().apply { id = members[0].get("id").asLong; userId = fay; departmentId = 0; name = "Fay"; status = 2 })
        })
        HomeTabs.keep()
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        val departed = home.getString(R.string.staff_on_dimission)
        pause()
        // The departed-staff row is found by its label; runCatching keeps polling while the
        // fragment view or the row is not there yet.
        until { book.view?.let { v -> runCatching { ChatWalk.rowShowing(v.findViewById(R.id.baseRecyclerView), departed) }.getOrNull() } }.performClick()
        val screen = opened(EnterpriseDimissionStaffActivity::class.java)
        // Waits until exactly the two departed members are listed, in any order.
        until { screen.adapter.list.map { it.userId }.takeIf { it.toSet() == setOf(gus.first, hal.first) } }

        // Gus's account deleted: gone from the list and the server
        rowMenu(screen, gus.first, 2)
        // Deleting the account drops that member from the list, leaving only the removed one.
        until { screen.adapter.list.map { it.userId }.takeIf { it == listOf(hal.first) } }
        // The server's departed records no longer hold the deleted member either.
        assertTrue(Backend.store.list(Departed.DEPARTED).none { same(it.ci("userId").text(), gus.first.toString()) })

        // Hal's assigned with no number: refused, nothing sent
        assign(screen, hal.first, sales.get("id").asLong, "")
        // An empty number is refused with the mobile-empty toast, and the member stays listed.
        until { ShadowToast.showedToast(screen.getString(R.string.mobile_empty_tip)).takeIf { it } }
        assertEquals(listOf(hal.first), screen.adapter.list.map { it.userId })
        // then to a number and Sales: kept on the server as Cedar's member there, and no longer departed
        assign(screen, hal.first, sales.get("id").asLong, "13900000694")
        // After a valid number the departed list becomes empty.
        until { screen.adapter.list.isEmpty().takeIf { it } }
        // The server keeps exactly one personnel record for that user, and the checks below
        // compare its number, department and enterprise.
        val kept = Backend.store.list("enterprise/personnel").single { same(it.ci("userId").text(), hal.first.toString()) }
        assertEquals("13900000694", kept.ci("mobile").text())
        assertTrue(same(sales.get("id").asString, kept.ci("departmentId").text()))
        assertTrue(same(cedar.get("id").asString, kept.ci("enterpriseId").text()))
    }
}
