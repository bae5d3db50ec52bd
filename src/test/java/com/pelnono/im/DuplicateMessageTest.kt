/*
 * Checks that RemoveDuplicateUkQueueHandler passes a message the first time it is seen. A second
 * YhTask with the same cmd, fromId and uk is rejected and its status set to 4. A message with a
 * different uk passes again.
 */
package com.pelnono.im

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.handle.link.RemoveDuplicateUkQueueHandler
import com.pelnono.im.protocol.Packet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The receive queue's duplicate link: a message delivered again is dropped, not handled twice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DuplicateMessageTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun aMessageDeliveredTwiceIsHandledOnce() {
        // testApp signs the App in as user 7 before the handler is created.
        testApp()
        val link = RemoveDuplicateUkQueueHandler()
        // Each call builds a new task from the same packet fields, so the repeat is a separate
        // object with equal contents. 345 shl 13 is 2826240.
        fun delivered() = YhTask(Packet().apply { cmd = 2; fromId = 12; uk = 345L shl 13 })
        assertTrue(link.handle(delivered()))
        val again = delivered()
        assertFalse(link.handle(again))
        assertEquals(4, again.status)
        // 346 shl 13 is 2834432, 8192 more than the first uk, so this packet counts as a new
        // message.
        assertTrue(link.handle(YhTask(Packet().apply { cmd = 2; fromId = 12; uk = 346L shl 13 })))
    }
}
