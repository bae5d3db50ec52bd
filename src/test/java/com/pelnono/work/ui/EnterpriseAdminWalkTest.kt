package com.pelnono.work.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.util.AppId
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.EnterpriseDepartmentAddActivity
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.model.entity.DepartmentAndStaffModel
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
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Backend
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

        /** The home with workbench application [key] in its chat log, the row opening it from the workbench leaves. */
        fun homeWithApp(key: String): WorkHomeTabActivity {
            Executors.newSingleThreadExecutor().submit {
                ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = 8801; type = 1; name = key; uniqueKey = key; layoutType = 2; msgType = -1; time = 5 })
            }.get()
            return AppStart.run().last() as WorkHomeTabActivity
        }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    @After
    fun clearApp() {
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    @Test
    fun theManageScreensRowsShowTheirLabels() {
        val home = homeWithApp(AppId.ORGANIZATIONAL_MANAGEMENT.key)
        tap(home, AppId.ORGANIZATIONAL_MANAGEMENT.key)
        val manage = opened(EnterpriseManageActivity::class.java)
        val rows = listOf(manage.b.a, manage.b.b, manage.b.c, manage.b.d, manage.b.e, manage.b.g, manage.b.h)
        assertEquals(
            listOf(R.string.add_manager_title, R.string.certify_enterprise, R.string.enterprise_dissolve, R.string.enterprise_file_permissions,
                R.string.enterprise_group_manager, R.string.hidden_management, R.string.hidden_set_all_tip).map { manage.getString(it) },
            rows.map { row -> (views(row).first { it is TextView } as TextView).text.toString() })
        // the archive row is for members with that permission, not the owner
        assertEquals(View.GONE, manage.b.f.visibility)
    }

}
