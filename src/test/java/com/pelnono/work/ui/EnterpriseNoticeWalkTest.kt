package com.pelnono.work.ui

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.model.GetImOfflineMessageEndEvent
import com.pelnono.im.frame
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.fragment.ChatLogFragment
import com.pelnono.imdb.db.ImDb
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.WelcomeCreateActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import io.dcloud.feature.sdk.DCUniMPSDK
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.MessagePack
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import start.AppStart
import start.StartHomeTest

/** The enterprise assistant's notices, walked from the signed-in home: its chat log row opens the work chat, a notice's tap what it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseNoticeWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /** Counted down once the app's chat connection is signed in (the batch the server sends after each sign-in is handled). */
    private val chatSignedIn = CountDownLatch(1)
    private val chatServer = object { @Subscribe fun on(e: GetImOfflineMessageEndEvent) = chatSignedIn.countDown() }

    @Before
    fun signIn() {
        EventBus.getDefault().register(chatServer)
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    @After
    fun clearApp() {
        EventBus.getDefault().unregister(chatServer)
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun running(): String? = DCUniMPSDK::class.java.getDeclaredField("runningAppId").apply { isAccessible = true }.get(DCUniMPSDK.getInstance()) as String?

    /** Taps the bubble showing [text] in [list] as a user does, its row first scrolled into the screen's own view of the list, past the single-click guard of the tap before; gives what it started from [chat]. */
    private fun tapBubble(chat: android.app.Activity, list: RecyclerView, text: String) = run {
        list.scrollToPosition(list.getChildAdapterPosition(ChatWalk.rowShowing(list, text)))
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val shown = ChatWalk.viewsOf(list).first { (it as? TextView)?.text?.toString() == text }
        val tapped = generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }
        assertTrue(tapped.getLocalVisibleRect(Rect()))
        tapped.performClick()
        until { shadowOf(chat).nextStartedActivity ?: shadowOf(chat.application).nextStartedActivity }
    }

    @Test
    fun theAssistantsChatDrawsItsNoticesAsBusinessBubblesThatOpenWhatTheyName() {
        val assistant = ChatWalk.account("13900006200")
        val home = AppStart.run().last() as WorkHomeTabActivity
        until { chatSignedIn.takeIf { it.count == 0L } }
        // the enterprise assistant welcomes the user (302) from its account; the server then tells of an approval (901: a 421 notice) and an attendance change (905: a 400 notice)
        ChatWalk.client(assistant).use { phone ->
            phone.getOutputStream().write(frame(2, System.currentTimeMillis().toUkLong(2), assistant.first,
                MessagePack().write(mapOf("mt" to 302, "msg" to "Welcome to Acme")), listOf(7)))
            Backend.chat.tell(7, mapOf("ct" to 901, "oid" to assistant.first,
                "cont" to mapOf("id" to "5", "title" to "Leave", "userId" to assistant.first, "operationUserId" to assistant.first)))
            Backend.chat.tell(7, mapOf("ct" to 905, "oid" to assistant.first, "cont" to mapOf("title" to "Shifts")))

            // the three kept on the phone, under the assistant's chat
            until { ChatWalk.onIo { ImDb.instance().chatMsgDao().queryPageByTimeDesc(assistant.first, 2, 10, 0) }.map { it.msgType }.takeIf { it.containsAll(listOf(302, 421, 400)) } }
            val log = home.currentFragment() as ChatLogFragment
            until { log.adapter.snapshot().items.firstOrNull { it.chatId == assistant.first } }
            val rows = until { ChatWalk.viewsOf(ChatWalk.laidOut(log.requireView())).filterIsInstance<RecyclerView>().firstOrNull { it.adapter === log.adapter } }
            val chat = ChatWalk.openChatRow { ChatWalk.chatRow(rows, assistant.first) }
            val list = chat.b.baseRecyclerView
            val attendance = chat.getString(R.string.enterprise_attendace_notice)
            // each notice a business bubble: its top title
            for (title in listOf("Welcome to Acme", "Leave", attendance)) {
                until { ChatWalk.viewsOf(ChatWalk.laidOut(list)).firstOrNull { it.id == R.id.business_top_title && (it as TextView).text.toString() == title } }
            }

            // the welcome stands under its time header, its bubble shown whole beside the avatar at the list's start
            assertTrue(ChatWalk.shownRow(list, "Welcome to Acme", received = true).findViewById<View>(R.id.tv_item_chat_time).isShown)
            assertEquals(WelcomeCreateActivity::class.java.name, tapBubble(chat, list, "Welcome to Acme").component!!.className)

            val approval = tapBubble(chat, list, "Leave")
            assertEquals(WorkbenchFragment::class.java.canonicalName, approval.getStringExtra(ContainerActivity.EXTRA_FRAGMENT_NAME))
            val host = Robolectric.buildActivity(ContainerActivity::class.java, approval).setup().get()
            assertEquals("pages/approval/approvalDetails?id=5", running())
            assertTrue(host.isFinishing)

            val attendanceApp = tapBubble(chat, list, attendance)
            Robolectric.buildActivity(ContainerActivity::class.java, attendanceApp).setup()
            assertEquals("__UNI__D3499C2", running())
        }
    }

    @Test
    fun aWithdrawnCancellationNamesTheMemberWhoWithdrewIt() {
        val assistant = ChatWalk.account("13900006200")
        StartHomeTest.signIn("13900006301", 8301)
        AppStart.run()
        until { chatSignedIn.takeIf { it.count == 0L } }
        // the assistant tells of member 8301 withdrawing the enterprise's cancellation (410)
        Backend.chat.tell(7, mapOf("ct" to 410, "oid" to assistant.first,
            "cont" to mapOf("ouid" to "8301", "dt" to "Pixel", "pro" to "Zhejiang", "c" to "Hangzhou")))
        val notice = until { ChatWalk.onIo { ImDb.instance().chatMsgDao().queryPageByTimeDesc(assistant.first, 2, 10, 0) }.firstOrNull { it.msgType == 106 } }
        assertTrue(notice.remark?.realMessage, notice.remark?.realMessage.orEmpty().startsWith("13900006301 withdrew the account cancellation"))
    }
}
