/*
 * Walks a signed-in owner through the account safety screens reached from the personal menu. The
 * server side is Backend, whose store is seeded and then read back to confirm each change. The
 * walk renames one common device and deletes the other, then changes the phone number, first with
 * a wrong code and then with the right one. Last, it dissolves the enterprise from its workbench
 * app and follows the result screen to the sign-in. Screens are reached through the
 * RegisterWalkTest helpers: opened waits for a started screen, tap clicks by text, and until polls
 * a lambda until it gives non-null. @After removes the seeded app and clears ImDb, MMKV, the App
 * instance and the router, so later tests start empty.
 */
package com.pelnono.work

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imdb.db.ImDb
import com.pelnono.security.ChangeAccountActivity
import com.pelnono.security.DeviceManageListActivity
import com.pelnono.security.ModifyDeviceNameActivity
import com.pelnono.user.adapter.DeviceManagerListAdapter
import com.pelnono.user.ui.CancellationResultActivity
import com.pelnono.user.ui.MenuActivity
import com.pelnono.user.ui.SettingAccountActivity
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.ui.RegisterWalkTest.Companion.answer
import com.pelnono.work.ui.RegisterWalkTest.Companion.laidOut
import com.pelnono.work.ui.RegisterWalkTest.Companion.opened
import com.pelnono.work.ui.RegisterWalkTest.Companion.pause
import com.pelnono.work.ui.RegisterWalkTest.Companion.tap
import com.pelnono.work.ui.RegisterWalkTest.Companion.until
import com.pelnono.work.ui.RegisterWalkTest.Companion.views
import com.pelnono.work.ui.activity.CancellationActivity
import com.pelnono.work.ui.activity.EnterpriseLoginActivity
import com.pelnono.work.ui.activity.EnterpriseManageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Account
import server.Backend
import server.ci
import server.same
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** Account safety from the personal menu: common devices renamed and deleted, the phone changed; the dissolve's result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class AccountSafetyWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }

        /**
         * Store path of the workbench apps; it is used both to seed "Birch admin" and to remove it
         * after the test.
         */
        const val WORKBENCH = "commonservice/minimarket/app"
    }

    @After
    fun clearApp() {
        // Only entries named "Birch admin" are removed, so workbench records that other tests put
        // in the shared store stay.
        Backend.store.remove(Backend.store.list(WORKBENCH).filter { it.ci("name").text() == "Birch admin" })
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The entry [index] of the menu that the action of [list]'s row showing [title] pops up, tapped. */
    private fun rowMenu(screen: DeviceManageListActivity, list: RecyclerView, title: String, index: Int) {
        // In the walk below, index 1 opens ModifyDeviceNameActivity and index 2 removes the row.
        pause()
        ChatWalk.rowShowing(list, title).findViewById<View>(R.id.item_action).performClick()
        ChatWalk.pickPopMenu(screen, index)
    }

    /** The titles [list] holds, once laid out. */
    private fun titles(list: RecyclerView) = (ChatWalk.laidOut(list).adapter as DeviceManagerListAdapter).snapshot().items.map { it.title }

    /**
     * Lists the titles of the Account.DEVICES records whose userId matches [user]. The comparison
     * goes through same() on the text forms, so a numeric or string id compares alike.
     */
    private fun devices(user: Long) = Backend.store.list(Account.DEVICES).filter { same(it.ci("userId").text(), user.toString()) }.map { it.ci("title").text() }

    @Test
    fun devicesAreRenamedAndDeletedThePhoneChangesAndTheDissolveLeadsToTheSignIn() {
        // Eve signed in from two phones and owns Birch
        val phone = "13900000971"
        val newPhone = "13900000972"
        ChatWalk.account(phone, "Pixel 7")
        // The same phone signs in a second time under another device title. The pair returned is
        // the user id and key used for the rest of the walk; both devices are later checked under
        // that one id.
        val (eve, key) = ChatWalk.account(phone, "Galaxy S23")
        // Eve is stored as owner of Birch, and the enterprise's id comes back from the store for
        // the sign-in below.
        val birch = Backend.store.add("enterprise/enterprise", JsonObject().apply { addProperty("name", "Birch"); addProperty("owner", eve); addProperty("status", 0) })
        Backend.store.add(WORKBENCH, JsonObject().apply {
            addProperty("appId", AppId.ORGANIZATIONAL_MANAGEMENT.appId); addProperty("name", "Birch admin"); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
        })
        // The sign-in carries the ids Backend just issued, so the client and the store agree on
        // user and enterprise.
        StartHomeTest.enterpriseSignIn(AddEnterpriseEntity().apply {
            loginRsp.userId = eve; loginRsp.key = key; loginRsp.account = phone
            enterpriseInfo.enterprise.apply { id = birch.get("id").asLong; owner = eve; name = "Birch" }
        })
        HomeTabs.keep()
        val home = AppStart.run().last() as WorkHomeTabActivity
        (home.currentFragment() as WorkChatLogFragment).toolbar!!.b!!.e.performClick()
        val menu = opened(MenuActivity::class.java)
        tap(menu, menu.getString(R.string.settings_account_safety))
        val safety = opened(SettingAccountActivity::class.java)

        // common devices: both phones; one renamed (kept on the server), the other deleted
        tap(safety, safety.getString(R.string.common_devices))
        val screen = opened(DeviceManageListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // takeIf gives null until both titles are listed, which keeps until polling.
        until { titles(list).takeIf { it.containsAll(listOf("Pixel 7", "Galaxy S23")) } }
        rowMenu(screen, list, "Pixel 7", 1)
        val rename = opened(ModifyDeviceNameActivity::class.java)
        rename.findViewById<EditText>(R.id.et_device_name).setText("Work phone")
        pause()
        rename.findViewById<View>(R.id.btn_save_device_name).performClick()
        // The save has finished once the rename screen is finishing; only then is the store
        // checked for the new title.
        until { rename.isFinishing.takeIf { it } }
        assertTrue(devices(eve).toString(), "Work phone" in devices(eve))
        answer(screen, rename)
        // Both conditions must hold: the new title shown and the old one gone, so a list still
        // being rebuilt is not taken.
        until { titles(list).takeIf { "Work phone" in it && "Pixel 7" !in it } }
        rowMenu(screen, list, "Galaxy S23", 2)
        // Exact equality: after the delete, only the renamed device may remain, both on screen and
        // in the store (checked next).
        until { titles(list).takeIf { it == listOf("Work phone") } }
        assertEquals(listOf("Work phone"), devices(eve))

        // change phone: a code to the new number; a wrong one refused, the right one moves the account there
        // the single-click guard reads the wall clock
        Thread.sleep(600)
        // Like the sleep above, 600 ms of wall time pass between taps here and before each later
        // confirm.
        tap(safety, safety.getString(R.string.change_phone))
        val change = opened(ChangeAccountActivity::class.java)
        change.findViewById<EditText>(R.id.et_change_phone).setText(newPhone)
        tap(change, change.getString(R.string.app_retrieve_code))
        // until waits for Backend to hold a code sent to the new number.
        val code = until { Backend.codeFor(newPhone) }
        // Always types the other of two fixed codes, so the entry differs from the issued one: if
        // 123456 was issued, 654321 is typed, and otherwise 123456.
        change.findViewById<EditText>(R.id.et_change_code).setText(if (code == "123456") "654321" else "123456")
        Thread.sleep(600)
        tap(change, change.getString(R.string.sure))
        until { ShadowToast.showedToast(change.getString(R.string.verify_code_error_tip)).takeIf { it } }
        // After the refusal the account record still carries the old phone.
        assertEquals(phone, Backend.store.list("account").single { same(it.ci("id").text(), eve.toString()) }.ci("account").text())
        change.findViewById<EditText>(R.id.et_change_code).setText(code)
        Thread.sleep(600)
        tap(change, change.getString(R.string.sure))
        until { change.isFinishing.takeIf { it } }
        // the next sign-in with the new number is Eve's
        assertEquals(eve, ChatWalk.account(newPhone).first)

        // the enterprise dissolved: the result screen's button opens the sign-in
        HomeTabs.tap(home, AppId.APPLICATION)
        // Polls until a shown TextView reads "Birch admin", that is until the workbench tab has
        // loaded its apps.
        until { views(laidOut(home)).any { it is android.widget.TextView && it.isShown && it.text.toString() == "Birch admin" }.takeIf { it } }
        tap(home, "Birch admin")
        val manage = opened(EnterpriseManageActivity::class.java)
        pause()
        // This click is followed by a dialog whose confirm button opens CancellationActivity.
        manage.b.c.performClick()
        // the code screen's layout listeners lay it out again on each frame: frames come only as the clock moves
        ShadowChoreographer.setPaused(true)
        ShadowDialog.getLatestDialog().findViewById<View>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()
        val dissolve = opened(CancellationActivity::class.java)
        // Keeps the code issued during the phone change, so the wait below takes only a code that
        // differs from it, the one this screen requested.
        val before = Backend.codeFor(newPhone)
        pause()
        dissolve.getCode.performClick()
        dissolve.editText.setText(until { Backend.codeFor(newPhone)?.takeIf { it != before } })
        Thread.sleep(600)
        dissolve.loginBtn.performClick()
        val result = opened(CancellationResultActivity::class.java)
        pause()
        result.findViewById<View>(R.id.btn_cancellation_login).performClick()
        // The walk ends once the result screen's button has started the enterprise sign-in.
        opened(EnterpriseLoginActivity::class.java)
    }
}
