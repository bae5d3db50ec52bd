package com.pelnono.work.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseAgreementActivity
import com.pelnono.work.ui.activity.EnterpriseJoinActivity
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

/** Joining an organisation: a searched name is found on the server, and joining it opens the agreement as a branch join. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseJoinScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun aFoundOrganisationIsJoinedThroughTheAgreement() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        val id = Backend.store.add("enterprise/enterprise", JsonObject().apply { addProperty("name", "Harbour Office") })
            .ci("id").text()!!.toDouble().toLong()
        val screen = Robolectric.buildActivity(EnterpriseJoinActivity::class.java).setup().get()

        screen.findViewById<EditText>(R.id.edt_search_bar).setText("Harbour")
        val search = screen.findViewById<View>(R.id.search_click)
        assertEquals(View.VISIBLE, search.visibility)
        search.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (screen.adapter.list.none { it.id == id } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val found = screen.adapter.list.single { it.id == id }
        assertEquals(3, found.joinType)

        screen.adapter.itemClickListener!!.invoke(TextView(screen), found, 0)
        assertEquals(3, screen.registerEnterpriseModel.joinType)
        assertEquals(id, screen.registerEnterpriseModel.enterpriseId)
        val agreement = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnterpriseAgreementActivity::class.java.name, agreement.intent.component?.className)
        assertEquals(EnterpriseAgreementActivity.REQUESTCODE, agreement.requestCode)
    }
}
