/*
 * Drives a tap on a call card through two screens. openCallFromMessage must start the call record
 * screen. That screen, built from the captured intent, must show the message text. Its call-back
 * view must then start the call set-up screen for the same chat. Each started intent is read from
 * the Robolectric shadow of the activity that started it and fed into the next step.
 */
package com.pelnono.imbase.kurento

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.im.testApp
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.extensions.openCallFromMessage
import com.pelnono.imbase.ui.activity.VideoCallRecordActivity
import com.pelnono.imbase.ui.activity.VideoCallSetActivity
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Tapping a call card: a call whose room is no longer kept opens its record, which calls the chat back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CallPagesTest {
    /**
     * The app sandbox is cleared after each test so that the state set up by testApp does not
     * carry into the next test.
     */
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun endedCallCardOpensTheRecordWhoseCallBackSetsUpACallToTheChat() {
        testApp()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = ChatMsgTable().apply {
            chatId = 42; chatType = 2; msgType = 9; message = "Call 00:12"
            remark = ImRemarkModel().apply { publicObjectId = 991 }
        }
        // A plain View inside a ViewHolder on the host activity gives the call its context; the
        // started intent is only recorded on the host's shadow, not launched.
        openCallFromMessage(ViewHolder(host, View(host)), card)
        val record = shadowOf(host).nextStartedActivity
        assertEquals(VideoCallRecordActivity::class.java.name, record.component!!.className)

        // The record screen is built from the exact intent the host recorded, so its chat id and
        // text can only come from openCallFromMessage.
        val screen = Robolectric.buildActivity(VideoCallRecordActivity::class.java, record).setup().get()
        assertEquals("Call 00:12", screen.findViewById<TextView>(R.id.tv_record_content).text.toString())
        screen.findViewById<View>(R.id.tv_call_back).performClick()
        val set = shadowOf(screen).nextStartedActivity
        assertEquals(VideoCallSetActivity::class.java.name, set.component!!.className)
        // 42 is the card's chatId, carried through the record screen; 0 is the default if the
        // extra is missing, so a lost id fails here.
        assertEquals(42L, set.getLongExtra("chatId", 0))
    }
}
