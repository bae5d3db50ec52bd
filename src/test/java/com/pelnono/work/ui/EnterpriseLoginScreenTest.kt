package com.pelnono.work.ui

import android.view.View
import android.widget.TextView
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.user.ui.MenuActivity
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkChatLogFragment
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.RegisterWalkTest.Companion.codeSignIn
import com.pelnono.work.ui.RegisterWalkTest.Companion.laidOut
import com.pelnono.work.ui.RegisterWalkTest.Companion.opened
import com.pelnono.work.ui.RegisterWalkTest.Companion.signInFromLauncher
import com.pelnono.work.ui.RegisterWalkTest.Companion.tap
import com.pelnono.work.ui.RegisterWalkTest.Companion.until
import com.pelnono.work.ui.RegisterWalkTest.Companion.views
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity
import com.pelnono.work.ui.activity.EnterpriseCheckUserActivity
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.ui.activity.SwitchEnterpriseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import server.Backend
import start.HomeTabs
import start.StartHomeTest

/** Enterprise login from the launcher: the code signs the number in, and the enterprise picked in the chooser (or switched to) opens its home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseLoginScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /** Frames come only as the clock moves: the login's loading spinner would keep an idling looper busy for ever. */
    @Before
    fun framesAsTimeMoves() = ShadowChoreographer.setPaused(true)

    @After
    fun reset() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The enterprise whose home [home] is: the name its chat log's title bar shows. */
    private fun title(home: WorkHomeTabActivity) = until { (home.currentFragment() as? WorkChatLogFragment)?.toolbar?.b?.h?.text?.toString()?.takeIf { it.isNotEmpty() } }

    /** The personal menu, opened by the avatar of [home]'s chat log. */
    private fun menu(home: WorkHomeTabActivity): MenuActivity {
        until { (home.currentFragment() as? WorkChatLogFragment)?.toolbar?.b?.e }.performClick()
        return opened(MenuActivity::class.java)
    }

    /** The chooser's or the switch screen's row of [name], once listed, tapped. */
    private fun pick(screen: android.app.Activity, name: String) {
        until { views(laidOut(screen)).firstOrNull { it is TextView && it.isShown && it.text.toString() == name } }
        tap(screen, name)
    }

    @Test
    fun aNumberInTwoEnterprisesSignsInByCodeAndTheEnterprisePickedOrSwitchedToOpensItsHome() {
        // Fay's number is a member (in service) of Birch, of Cedar (an identity of her own there) and of Dune
        val phone = "13900000711"
        val fay = Backend.store.add("account", JsonObject().apply { addProperty("account", phone); addProperty("mobile", phone); addProperty("nickname", "Fay") })
        val fayInCedar = Backend.store.add("account", JsonObject().apply { addProperty("account", "13900000712"); addProperty("mobile", phone); addProperty("nickname", "Fay C") })
        val enterprises = listOf("Birch", "Cedar", "Dune").associateWith { name ->
            Backend.store.add("enterprise/enterprise", JsonObject().apply { addProperty("name", name); addProperty("owner", 1); addProperty("status", 0) })
        }
        fun member(enterprise: String, userId: Long, name: String) = Backend.store.add("enterprise/personnel", JsonObject().apply {
            add("enterpriseId", enterprises.getValue(enterprise).get("id")); addProperty("userId", userId); addProperty("name", name)
            addProperty("mobile", if (name.startsWith("Fay")) phone else "13900000799"); addProperty("status", 2)
        })
        member("Birch", fay.get("id").asLong, "Fay")
        member("Cedar", fayInCedar.get("id").asLong, "Fay C")
        member("Cedar", Backend.store.add("account", JsonObject().apply { addProperty("account", "13900000799"); addProperty("nickname", "Gus") }).get("id").asLong, "Gus")
        member("Dune", 990002, "Fay D")
        HomeTabs.keep()

        // the code, then Cedar: Cedar's home (title bar, menu header, its members in the address book)
        signInFromLauncher(phone)
        pick(opened(ChooseLoginEnterpriseActivity::class.java), "Cedar")
        var home = opened(WorkHomeTabActivity::class.java)
        assertEquals("Cedar", title(home))
        until { home.findViewById<View>(com.pelnono.imbase.R.id.ll_home_tabs).findViewWithTag<View>(AppId.BUSSNISS_CARD.key) }
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        until { book.adapter.list.map { it.name }.takeIf { "Gus" in it } }
        HomeTabs.tap(home, null)
        var menu = menu(home)
        until { views(laidOut(menu)).firstOrNull { (it as? TextView)?.text?.contains("Cedar") == true } }

        // signed out from the menu, the code again, then Birch
        tap(menu, menu.getString(R.string.settings_logout))
        codeSignIn(opened(EnterpriseCheckUserActivity::class.java), phone)
        pick(opened(ChooseLoginEnterpriseActivity::class.java), "Birch")
        home = opened(WorkHomeTabActivity::class.java)
        assertEquals("Birch", title(home))

        // "My other accounts": Cedar switched to as its member; Dune, never signed into on this phone, only says so
        menu = menu(home)
        tap(menu, menu.getString(R.string.personal_my_other_account))
        pick(opened(SwitchEnterpriseActivity::class.java), "Cedar")
        home = opened(WorkHomeTabActivity::class.java)
        assertEquals("Cedar", title(home))
        assertEquals(fayInCedar.get("id").asLong, App.instance.getUserInfo.id)
        menu = menu(home)
        tap(menu, menu.getString(R.string.personal_my_other_account))
        val accounts = opened(SwitchEnterpriseActivity::class.java)
        pick(accounts, "Dune")
        val never = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(accounts.getString(R.string.account_never_login), views(never.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == accounts.getString(R.string.account_never_login) }.text.toString())
        assertEquals(null, RegisterWalkTest.next())
    }
}
