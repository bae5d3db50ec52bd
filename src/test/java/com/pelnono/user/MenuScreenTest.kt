/*
 * Runs MenuActivity under an App subclass whose menu rows the test can change. It checks that a
 * MenuRefreshEvent posted on EventBus makes the screen rebuild its rows from getMenus. A signed-in
 * user with a nickname is set before each test; after each test, every activity is finished and
 * AppSandbox drops the instance.
 */
package com.pelnono.user

import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.model.MenuModel
import com.pelnono.user.ui.MenuActivity
import events.MenuRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An app whose menu the test sets (the real one comes from the app variant). */
class MenuApp : App() {
    /**
     * The row with an empty route and -1 is drawn with left_title as a section title, and the
     * routed row with 1 with item_title; the list is mutable so the test can remove a row.
     */
    val rows = arrayListOf<Any>(MenuModel("", "Account", -1), MenuModel("/user/SettingAccountActivity", "Account settings", 1))
    override fun getMenus(): ArrayList<Any>? = rows
}

/** The menu screen lists the app's menu and rebuilds it when told the menu changed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MenuApp::class)
class MenuScreenTest {
    @Before
    fun signedIn() {
        App.instance.getUserInfo = GetUserInfo().apply { nickName = "Ann" }
    }

    @After
    fun clear() {
        // Closes every activity the test opened, so no screen outlives the test.
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theMenuShowsItsRowsAndRebuildsOnRefresh() {
        val screen = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        val rows = screen.b.menuLayout
        assertEquals(2, rows.childCount)
        assertEquals("Account", rows.getChildAt(0).findViewById<TextView>(R.id.left_title).text.toString())
        (App.instance as MenuApp).rows.removeAt(0)
        EventBus.getDefault().post(MenuRefreshEvent())
        // The post is delivered and the list rebuilt on this thread, so the count is read without
        // idling the looper: two rows become one.
        assertEquals(1, rows.childCount)
        assertEquals("Account settings", rows.getChildAt(0).findViewById<TextView>(R.id.item_title).text.toString())
    }
}
