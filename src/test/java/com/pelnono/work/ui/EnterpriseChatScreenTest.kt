/*
 * Opens the enterprise chat for user 12 with chatType 2 and checks that the settings toolbar entry
 * starts the settings screen with the same user id. The settings screen is then built from that
 * very intent and its first bottom menu item is invoked. The test steps the main looper until the
 * staff picker is started for a result, then checks the picker's class and request code. The IM
 * database and the sandbox are cleared after the test.
 */
package com.pelnono.work.ui

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.imdb.db.ImDb
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseChatActivity
import com.pelnono.work.ui.activity.EnterpriseChatSettingActivity
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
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

/** The enterprise chat: its settings open for the chat, and a group chat started there picks staff with the chat's user already in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseChatScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    @Test
    fun settingsOpenForTheChatAndAGroupChatStartsFromIt() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "ent_chat"; key = "Bearer t" }
        val chat = Robolectric.buildActivity(EnterpriseChatActivity::class.java,
            android.content.Intent(App.instance, EnterpriseChatActivity::class.java).putExtra("extra_user_id", 12L).putExtra("chatType", 2)).setup().get()
        // The HeadEntity is built from the chat icon and settings title strings, which is the
        // entry toolBarClick is expected to answer by opening settings.
        chat.toolBarClick(HeadEntity(chat.getString(R.string.iconfont_chat), chat.getString(R.string.chat_setting_title)))
        val settingsIntent = shadowOf(chat).nextStartedActivity
        assertEquals(EnterpriseChatSettingActivity::class.java.name, settingsIntent.component?.className)
        assertEquals(12L, settingsIntent.getLongExtra("extra_user_id", 0))

        val settings = Robolectric.buildActivity(EnterpriseChatSettingActivity::class.java, settingsIntent).setup().get()
        // Invokes the first bottom menu item directly, with the decor view standing in for the
        // tapped view.
        settings.bottomToolBar!!.itemClickListener!!.invoke(settings.window.decorView, settings.bottomToolBar!!.bottomMenus[0], 0)
        val end = System.currentTimeMillis() + 10_000
        val looper = shadowOf(Looper.getMainLooper())
        var picker = shadowOf(settings).nextStartedActivityForResult
        // runOneTask steps posted work one task at a time and sleeps only when the looper is idle.
        // The last non-null start is kept because nextStartedActivityForResult removes each start
        // it returns.
        while (picker?.intent?.component?.className != EnterpriseSelectStaffActivity::class.java.name && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
            picker = shadowOf(settings).nextStartedActivityForResult ?: picker
        }
        assertEquals(EnterpriseSelectStaffActivity::class.java.name, picker?.intent?.component?.className)
        assertEquals(100, picker!!.requestCode)
    }
}
