/*
 * Drives the department add screen with a signed-in user and an enterprise table set on
 * BusinessUtil, then checks the request the Backend's store received. The typed name is supplied
 * by delivering a result to the editor request, without running the editor. The toolbar action
 * then sends the name, and the test polls the main looper until the screen finishes. The state
 * left on App, BusinessUtil and the sandbox is cleared after each test.
 */
package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.ui.activity.EnterpriseDepartmentAddActivity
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
import server.ci
import server.text

/** Adding a department: the name typed in the editor is sent under the chosen parent and the screen closes with the server's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class DepartmentAddScreenTest {
    /**
     * The Backend is started once for the class, before any test sends a request.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        // BusinessUtil.instance outlives the test, so a table left here would give the next test
        // an enterprise it never set up.
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    @Test
    fun theEditedNameIsAddedUnderTheParent() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        BusinessUtil.instance.setEnterpriseTable(EnterpriseTable().apply { id = 9; enterprise.name = "Acme" })
        val intent = Intent(App.instance, EnterpriseDepartmentAddActivity::class.java).putExtra(EnterpriseDepartmentAddActivity.PARENT_ID, 4L)
        val screen = Robolectric.buildActivity(EnterpriseDepartmentAddActivity::class.java, intent).setup().get()

        screen.b.cellDepartmentName.performClick()
        // Clicking the name cell starts an activity for a result, and its intent is taken here.
        // The result below is then delivered against that same request.
        val editor = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("extra_content", "Ops"))
        screen.bottomToolBar!!.btnActionListener!!.invoke()

        // The loop idles the main looper every 20 ms until the screen finishes or 10 seconds pass.
        // A timeout then shows up as a wrong result code.
        val end = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val sent = Backend.store.list("enterprise/department").last()
        assertEquals("Ops", sent.ci("name").text())
        // The parent id 4L may come back as a JSON number such as "4.0", so only the part before
        // the dot is compared.
        assertEquals("4", sent.ci("parentId").text()!!.substringBefore('.'))
    }
}
