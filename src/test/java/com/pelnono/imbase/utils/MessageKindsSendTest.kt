/*
 * Each test opens the chat with user 12 through ChatWalk and sends one kind of message the way a
 * user would. The three ways are holding the voice button, answering the system file picker, and
 * choosing a friend in the card picker and returning its result to the chat. The sent message is
 * first awaited in chatAdapter.datas by its msgType. It is then read back from the database by its
 * unique key through kept. Backend is started once for the class, and each test closes the
 * database and clears the sandbox.
 */
package com.pelnono.imbase.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.pelnono.base.AppSandbox
import com.pelnono.base.utils.Permission
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.ChatWalk.onIo
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.activity.select.SelectSendCardActivity
import com.pelnono.imbase.widget.ChatVoiceView
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Voice, file and card messages sent from the conversation screen: each is queued, kept and shown as its kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class MessageKindsSendTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    /**
     * Reads the stored message for [key] through onIo; callers wrap it in until to wait for the
     * write.
     */
    private fun kept(key: String) = onIo { ImDb.instance().chatMsgDao().queryChatByUniqueKey(key) }

    @Test
    fun aRecordingHeldOnTheVoiceTabIsSentAsAVoiceMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.AUDIOCHAT)
        val chat = ChatWalk.openChat(12, 2)
        chat.b.chatTabsKv.mIvMsgVoice.performClick()
        val recorder = ChatWalk.viewsOf(chat.b.chatTabsKv).filterIsInstance<ChatVoiceView>().single()
        assertEquals(View.VISIBLE, recorder.visibility)
        val hold = recorder.findViewById<View>(R.id.iv_chat_voice_switch)
        // released within the first second: nothing is sent
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // This short press must leave no voice message: the count of type 3 messages checked later
        // is exactly 1.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // the recorder shows the time once a second is recorded; then the finger lifts
        until { recorder.findViewById<TextView>(R.id.tv_chat_voice_time).text.takeIf { it.isNotEmpty() } }
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        // msgType 3 is the voice message. Its remark carries a duration of at least 1 and the path
        // of a recording file that is not empty.
        val sent = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 3 } }
        assertEquals(1, chat.chatAdapter.datas.count { it.msgType == 3 })
        assertTrue(sent.remark!!.duration >= 1)
        assertTrue(File(sent.remark!!.fileOldUrl!!).length() > 0)
        assertEquals(3, until { kept(sent.uniqueKey!!) }.msgType)
    }

    @Test
    fun aPickedFileIsSentAsAFileMessageAndAPictureAsAnImage() {
        val chat = ChatWalk.openChat(12, 2)
        // The chat takes the system file picker's answer under request 7; its function menu starts no picker (see the report).
        fun pick(name: String): File {
            // Each picked file is written into the cache directory with its own name as its
            // content, so it has some length.
            val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(name) }
            chat.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 7)
            // The chat receives RESULT_OK with the file's Uri as data, as the system picker would
            // answer.
            shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            return file
        }
        val minutes = pick("minutes.pdf")
        val sent = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 11 } }
        assertEquals("minutes.pdf", sent.remark!!.fileName)
        assertEquals(Uri.fromFile(minutes).toString(), sent.remark!!.fileOldUrl)
        assertEquals(11, until { kept(sent.uniqueKey!!) }.msgType)

        val photo = pick("pier.jpg")
        // pier.jpg goes out as msgType 4, an image, not as 11.
        assertEquals(photo.path, until { chat.chatAdapter.datas.firstOrNull { it.msgType == 4 } }.remark!!.fileOldUrl)
    }

    @Test
    fun aFriendPickedForACardIsSentAsACardMessage() {
        ChatWalk.signIn()
        val saved = CountDownLatch(1)
        UserCheckUtils.instance.saveUser(User().apply { id = 13; nickName = "Bob" }) { saved.countDown() }
        assertTrue(saved.await(10, TimeUnit.SECONDS))
        // Bob (13) is saved both as a user and as a relationship row, so the card picker has a
        // friend to list.
        onIo { ImDb.instance().userRelation().insert(UserRelationshipTable().apply { id = 13; nickName = "Bob" }) }
        val chat = ChatWalk.openChat(12, 2)
        // The card picker the chat opens outside the work app (in it the route names no screen); it answers under request 0.
        SelectSendCardActivity.startActivity(chat, 0, 9)
        val pick = shadowOf(chat).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectSendCardActivity::class.java, pick.intent).setup().get()
        val friends = ChatWalk.laidOut(until { picker.b.rlvSelectList.takeIf { (it.adapter?.itemCount ?: 0) > 0 } })
        generateSequence(ChatWalk.viewsOf(friends).first { (it as? TextView)?.text?.toString() == "Bob" }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        picker.bottomToolBar!!.btn.performClick()
        // The picker's recorded result code and intent are handed to the chat as the answer to the
        // request it started.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val sent = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 5 } }
        // msgType 5 is the card; its remark holds the chosen friend's id and nickname.
        assertEquals(13L, sent.remark!!.cardUserId)
        assertEquals("Bob", sent.remark!!.cardNickName)
        assertEquals(5, until { kept(sent.uniqueKey!!) }.msgType)
    }
}
