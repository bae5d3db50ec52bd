/*
 * Walks the enterprise owner through jobs reached from the home. These are the manage screen
 * opened from the workbench's organisation app, certifying, adding a department from the address
 * book, and listing managers. Every test first signs in an enterprise from StartHomeTest and
 * starts the app with AppStart.run, taking the last activity as the home. The RegisterWalkTest
 * helpers drive screens, and their until blocks yield null to keep waiting, so takeIf turns a
 * false check into null. After each test the organisation app entries, the IM database, MMKV, the
 * sandbox and the router are reset so the next home starts fresh.
 */
package com.pelnono.work.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.util.AppId
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imdb.db.ImDb
import com.google.gson.JsonObject
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.ui.activity.EnterpriseDepartmentAddActivity
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.model.entity.DepartmentAndStaffModel
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.utils.BusinessUtil
import org.robolectric.shadows.ShadowToast
import com.pelnono.work.ui.activity.EnterpriseManageActivity
import com.pelnono.work.ui.RegisterWalkTest.Companion.answer
import com.pelnono.work.ui.RegisterWalkTest.Companion.laidOut
import com.pelnono.work.ui.RegisterWalkTest.Companion.opened
import com.pelnono.work.ui.RegisterWalkTest.Companion.pause
import com.pelnono.work.ui.RegisterWalkTest.Companion.tap
import com.pelnono.work.ui.RegisterWalkTest.Companion.until
import com.pelnono.work.ui.RegisterWalkTest.Companion.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The enterprise owner's jobs from the home: the manage screen's rows, a department added from the address book. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseAdminWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }

        /**
         * The store path of the workbench apps list; openManage adds to it and clearApp removes
         * from it.
         */
        const val WORKBENCH = "commonservice/minimarket/app"
    }

    @Before
    fun signIn() {
        // Runs before every test. The manager test signs in a second time, with its own
        // personnels, over this one.
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    @After
    fun clearApp() {
        // Only entries whose appId is the organisational management one are removed, so any other
        // workbench apps stay.
        Backend.store.remove(Backend.store.list(WORKBENCH).filter { it.ci("appId").text() == AppId.ORGANIZATIONAL_MANAGEMENT.appId })
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The manage screen, opened from the workbench's organisation app. */
    private fun openManage(): EnterpriseManageActivity {
        // The app entry is added before AppStart.run so the home started below can list it.
        Backend.store.add(WORKBENCH, JsonObject().apply {
            addProperty("appId", AppId.ORGANIZATIONAL_MANAGEMENT.appId); addProperty("name", "Organisation"); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
        })
        HomeTabs.keep()
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.APPLICATION)
        // Waits until a shown TextView reads "Organisation" before tapping it.
        until { views(laidOut(home)).any { it is TextView && it.isShown && it.text.toString() == "Organisation" }.takeIf { it } }
        tap(home, "Organisation")
        return opened(EnterpriseManageActivity::class.java)
    }

    @Test
    fun theManageScreensRowsShowTheirLabels() {
        val manage = openManage()
        // Row f is left out here and checked separately below for being hidden.
        val rows = listOf(manage.b.a, manage.b.b, manage.b.c, manage.b.d, manage.b.e, manage.b.g, manage.b.h)
        // The labels are compared in order, each row's first TextView against a string resource,
        // so a reordered row or a changed string fails here.
        assertEquals(
            listOf(R.string.add_manager_title, R.string.certify_enterprise, R.string.enterprise_dissolve, R.string.enterprise_file_permissions,
                R.string.enterprise_group_manager, R.string.hidden_management, R.string.hidden_set_all_tip).map { manage.getString(it) },
            rows.map { row -> (views(row).first { it is TextView } as TextView).text.toString() })
        // the archive row is for members with that permission, not the owner
        assertEquals(View.GONE, manage.b.f.visibility)
    }

    @Test
    fun theCertifyRowCertifiesTheEnterprise() {
        val manage = openManage()
        pause()
        manage.b.b.performClick()
        // Success is seen only through the latest toast's text.
        until { (ShadowToast.getTextOfLatestToast() == manage.getString(R.string.enterprise_certify_success)).takeIf { it } }
        // and kept so in the phone's enterprise database
        until { ChatWalk.onIo { EnterpriseDb.instance().enterpriseDao().getEnterpriseTableById(3) }?.enterprise?.certifiedStatus?.takeIf { it == 1 } }
    }

    @Test
    fun aDepartmentAddedFromTheAddressBookIsListed() {
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        // The add-department entry is found by the text of its icon-font string on the address
        // book tab.
        tap(home, home.getString(R.string.iconfont_add_department))
        val add = opened(EnterpriseDepartmentAddActivity::class.java)
        add.b.cellDepartmentName.performClick()
        val edit = opened(CommonEditTextActivity::class.java)
        edit.findViewById<android.widget.EditText>(com.pelnono.base.R.id.et_common_edit).setText("Design")
        edit.bottomToolBar!!.btn.performClick()
        // answer(add, edit) comes after the edit screen's button, so the add screen holds the
        // typed name before the send below.
        answer(add, edit)
        pause()
        Thread.sleep(1000) // the address book drops a permission reload within a wall-clock second of the last (or of its start)
        add.bottomToolBar!!.btnActionListener!!()
        until { add.isFinishing.takeIf { it } }
        answer(home, add)
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        // On timeout the error is replaced with one carrying the latest toast and the department
        // names BusinessUtil holds. This tells a failed request apart from a list that was never
        // refreshed.
        try {
            until { book.adapter.list.any { (it as? DepartmentAndStaffModel)?.name == "Design" }.takeIf { it } }
        } catch (e: AssertionError) {
            throw AssertionError("toast ${ShadowToast.getTextOfLatestToast()}, table ${BusinessUtil.instance.enterpriseTable?.departments?.map { it.name }}")
        }
    }

    @Test
    fun theAddressBookListsEachManagerOfTheEnterprise() {
        // Ann and Ben both manage at Acme's root
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            listOf(81L to "Ann", 82L to "Ben").forEach { (user, who) ->
                enterpriseInfo.personnels.add(PersonnelsBean().apply { id = user; userId = user; name = who; departmentId = 0; manage = 1 })
            }
        })
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        // Both user ids must appear; any other departments or staff in the list are ignored.
        until { book.adapter.list.mapNotNull { (it as? DepartmentAndStaffModel)?.userId }.takeIf { it.containsAll(listOf(81L, 82L)) } }
    }
}
