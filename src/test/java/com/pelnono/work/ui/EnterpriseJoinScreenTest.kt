package com.pelnono.work.ui

import android.app.Activity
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
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.ci
import server.text

/** Joining an organisation: a searched name is found on the server, and joining it opens the agreement as a branch join. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseJoinScreenTest {
    /**
     * The class-level hook runs once before any test, so both tests share one running Backend and
     * its store.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /**
     * Clearing the sandbox after each test stops the user info set in tapFound from carrying over
     * into the next test.
     */
    @After
    fun reset() = AppSandbox.clearInstance()

    /** The organisation [name] added on the server, searched by its first word on a new join screen and tapped: the screen and the organisation's id. */
    private fun tapFound(name: String): Pair<EnterpriseJoinActivity, Long> {
        // The user info is set before the activity is built, so the screen and its search request
        // already see a signed-in user with a key.
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // The store returns the saved record, and its id is read back as text and parsed through
        // Double. A stored id printed as "12.0" still yields 12L.
        val id = Backend.store.add("enterprise/enterprise", JsonObject().apply { addProperty("name", name) })
            .ci("id").text()!!.toDouble().toLong()
        val screen = Robolectric.buildActivity(EnterpriseJoinActivity::class.java).setup().get()

        // Only the first word is typed: "Harbour Office" searches "Harbour". A name with no space
        // is typed whole, because substringBefore then returns the entire string.
        screen.findViewById<EditText>(R.id.edt_search_bar).setText(name.substringBefore(' '))
        val search = screen.findViewById<View>(R.id.search_click)
        // The search button must already be visible once text is entered; otherwise the click
        // below would test nothing.
        assertEquals(View.VISIBLE, search.visibility)
        search.performClick()
        // The search reply arrives asynchronously. This loop idles the main looper so posted
        // callbacks run, and sleeps 20 ms so background work can progress, for at most 10 s. A
        // timeout is not an error here; the single() below fails instead.
        val end = System.currentTimeMillis() + 10_000
        while (screen.adapter.list.none { it.id == id } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() fails if the organisation is missing or listed twice.
        val found = screen.adapter.list.single { it.id == id }
        // The found row must carry joinType 3, the same value the registration model is expected
        // to hold after the tap.
        assertEquals(3, found.joinType)

        // The click listener is invoked directly, with a throwaway TextView and position 0,
        // whatever the row's real position is.
        screen.adapter.itemClickListener!!.invoke(TextView(screen), found, 0)
        return screen to id
    }

    @Test
    fun aFoundOrganisationIsJoinedThroughTheAgreement() {
        val (screen, id) = tapFound("Harbour Office")
        // The tap copies the row's joinType and id into the screen's registration model before the
        // agreement starts.
        assertEquals(3, screen.registerEnterpriseModel.joinType)
        assertEquals(id, screen.registerEnterpriseModel.enterpriseId)
        // nextStartedActivityForResult pops the recorded start, so each test can read it only
        // once.
        val agreement = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnterpriseAgreementActivity::class.java.name, agreement.intent.component?.className)
        assertEquals(EnterpriseAgreementActivity.REQUESTCODE, agreement.requestCode)
    }

    @Test
    fun theAgreementAcceptedWithNoAccountKeptShowsTheParameterError() {
        val (screen, _) = tapFound("Quay Office")
        // as on a start with no enterprise login: no account on the shared registration (one a process), none kept
        screen.registerEnterpriseModel.account = null
        App.instance.mmkv.removeValueForKey("ENTERPRISELIST")
        val agreement = shadowOf(screen).nextStartedActivityForResult
        // The agreement's own intent is handed back with RESULT_OK and no data, as if the user had
        // accepted.
        shadowOf(screen).receiveResult(agreement.intent, Activity.RESULT_OK, null)
        assertEquals(screen.getString(R.string.param_error), ShadowToast.getTextOfLatestToast())
        // The failure shows the param_error toast but leaves the screen open.
        assertFalse(screen.isFinishing)
    }
}
