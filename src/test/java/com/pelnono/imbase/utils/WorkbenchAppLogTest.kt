/*
 * Logs one workbench application through MsgLogUtils and reads back the message list row it
 * creates, keyed by the application's id.
 */
package com.pelnono.imbase.utils

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.model.ApplicationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** Moving a workbench application to the message list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WorkbenchAppLogTest {
    @Before
    fun setUp() {
        testApp()
    }

    @After
    fun tearDown() {
        ImDb.instance().close()
        AppSandbox.clearInstance()
    }

    private fun row(chatId: Long): MsgListTable? {
        // Polls up to 50 times, 100 ms apart (about five seconds), running each read on a worker
        // thread. It returns the first row found, or null if none appears.
        repeat(50) {
            Executors.newSingleThreadExecutor().submit<MsgListTable?> {
                ImDb.instance().msgListDao().getMsgByChatId(chatId)
            }.get()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun theAppBecomesAWorkbenchEntryThatOpensAgainFromItsRemark() {
        MsgLogUtils.instance().logApplication(ApplicationInfo().apply {
            id = "77"; appId = "app-9"; name = "Repairs"; appTypeId = 3; url = "http://wgt"; version = "1.2"
        })
        val entry = requireNotNull(row(77)) { "no session row for the app" }
        // The fields map across: id 77 becomes the chat id, appId the unique key, appTypeId the
        // type, url the remark's fileId and version its md5. layoutType 2 and msgType -1 are the
        // values expected for this entry.
        assertEquals(2, entry.layoutType)
        assertEquals(-1, entry.msgType)
        assertEquals("app-9", entry.uniqueKey)
        assertEquals("Repairs", entry.name)
        assertEquals(3, entry.type)
        assertEquals("http://wgt", entry.remark?.fileId)
        assertEquals("1.2", entry.remark?.md5)
    }
}
