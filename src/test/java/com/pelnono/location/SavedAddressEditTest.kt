/*
 * Drives the address list and edit screens with Robolectric: user 7 is set on App.instance, the
 * list is opened with "from" 32, and an address is added through the edit screen. Rows and popup
 * actions are then tapped the way a user would. saveIn sits between the two screens: it builds the
 * edit screen from the intent the list started and hands the edit screen's result back to the
 * list. The tests then read the addresses held in Backend.store and the list adapter's count.
 */
package com.pelnono.location

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.rowShowing
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.location.model.UserAddresss
import com.pelnono.location.ui.PersonalNormalAddressActivity
import com.pelnono.location.ui.PersonalNormalAddressEditActivity
import com.pelnono.work.WorkApp
import java.time.Duration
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
import server.Backend
import server.ci
import server.text

/** The contact addresses (nothing in the app starts their screen): an address added and then edited is one saved address, changed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class SavedAddressEditTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    private fun tap(view: View) {
        view.performClick()
        // the click guard counts by the wall clock
        Thread.sleep(600)
        // The main looper is then advanced by the same 600 ms, so posted and delayed work from the
        // click runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** The edit screen [list] opened, its contact name set to [name] and saved; its answer handed back to [list]. */
    private fun saveIn(list: Activity, name: String, place: UserAddresss? = null) {
        // The list must have just started the edit screen; its intent carries what the list passed
        // along.
        val opened = shadowOf(list).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(PersonalNormalAddressEditActivity::class.java, opened.intent).setup().get()
        if (place != null) {
            // the place picked on the address search
            tap(edit.findViewById(R.id.ll_address_container))
            val search = shadowOf(edit).nextStartedActivityForResult
            // The picked place returns as the "data" extra with RESULT_OK, the way the search
            // screen answers.
            shadowOf(edit).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("data", place))
        }
        edit.findViewById<EditText>(R.id.et_edit_address_name).setText(name)
        tap(edit.findViewById(R.id.tv_edit_address_save))
        // Saving finishes the edit screen; the result is forwarded only after that, once it is
        // set.
        until { edit.isFinishing.takeIf { it } }
        // The edit screen's result code and intent reach the list under the intent the list had
        // started.
        shadowOf(list).receiveResult(opened.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
    }

    /** The user's list with Ann's address at Pier 3 added and its row tapped (its actions showing); gives the list and its rows. */
    private fun annsRowTapped(): Pair<PersonalNormalAddressActivity, RecyclerView> {
        // User 7 and its key are set before the list screen is built.
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        val list = Robolectric.buildActivity(PersonalNormalAddressActivity::class.java,
            Intent(App.instance, PersonalNormalAddressActivity::class.java).putExtra("from", 32)).setup().get()
        tap(list.findViewById(R.id.tv_add_address))
        saveIn(list, "Ann", UserAddresss().apply { point = "Pier 3"; province = "North"; city = "Port" })

        val rows = list.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Tapping Ann's row brings up its actions in a popup, which the tests find as the latest
        // popup window.
        tap(rowShowing(rows, "Pier 3"))
        return list to rows
    }

    @Test
    fun anEditedAddressIsSavedInPlace() {
        val (list, rows) = annsRowTapped()
        // The row's actions are a RecyclerView inside the latest popup window.
        val actions = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_pop_menus)
        tap(rowShowing(actions, list.getString(R.string.edit_address)))
        // No place is passed, so only the name changes, and the address stays at Pier 3.
        saveIn(list, "Bob")

        val held = Backend.store.list("user/useraddress").filter { it.ci("point").text() == "Pier 3" }
        // Exactly one stored address is at Pier 3, now named Bob, so the edit replaced Ann's entry
        // rather than adding a second.
        assertEquals(listOf("Bob"), held.map { it.ci("name").text() })
        // The list is laid out before its item count is read.
        laidOut(rows)
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun anAddressAddedAfterARowsActionsWereDismissedIsAddedBesideIt() {
        val (list, rows) = annsRowTapped()
        // The popup is dismissed without choosing an action before the next add.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        tap(list.findViewById(R.id.tv_add_address))
        saveIn(list, "Cal", UserAddresss().apply { point = "Pier 5"; province = "North"; city = "Port" })

        rowShowing(rows, "Pier 3")
        rowShowing(rows, "Pier 5")
        // Both places show and there are two rows, so the earlier tap did not turn the new add
        // into an edit of Pier 3.
        assertEquals(2, rows.adapter!!.itemCount)
    }
}
