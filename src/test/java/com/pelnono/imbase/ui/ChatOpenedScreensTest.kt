package com.pelnono.imbase.ui

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.string2FitMemorySize
import com.pelnono.im.testApp
import com.pelnono.imbase.ui.activity.FileInfoActivity
import com.pelnono.imbase.ui.activity.PendingActivity
import com.pelnono.imdb.db.ImDb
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
import java.util.concurrent.Executors

/** The screens the chat opens from its messages and entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChatOpenedScreensTest {
    @After
    fun clearApp() {
        ImDb.instance().close()
        AppSandbox.clearInstance()
    }

    @Test
    fun thePendingScreenListsTheChatsPendingMessagesNewestFirst() {
        val app = testApp()
        fun msg(key: String, chat: Long, text: String, t: Long, pending: Int) = ChatMsgTable().apply {
            uniqueKey = key; chatId = chat; chatType = 2; message = text; time = t; pendingType = pending
        }
        Executors.newSingleThreadExecutor().submit {
            ImDb.instance().chatMsgDao().insert(msg("a", 42, "first", 1, 16), msg("b", 42, "done", 2, 0),
                msg("c", 42, "second", 3, 64), msg("d", 43, "other chat", 4, 16))
        }.get()
        val screen = Robolectric.buildActivity(PendingActivity::class.java,
            Intent(app, PendingActivity::class.java).putExtra("chatId", 42L)).setup().get()
        val rows = screen.b.root as LinearLayout
        val end = System.currentTimeMillis() + 10_000
        while (rows.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("second", "first"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun theFileScreenShowsTheFilesNameAndSize() {
        val app = testApp()
        val file = ImRemarkModel().apply { fileName = "plan.pdf"; fileSize = 2048; fileId = "f1" }
        val screen = Robolectric.buildActivity(FileInfoActivity::class.java,
            Intent(app, FileInfoActivity::class.java).putExtra("extra_data_model", file)).setup().get()
        assertEquals("plan.pdf", screen.b.fileNameText.text.toString())
        assertEquals(string2FitMemorySize(2048L), screen.b.tvFileSize.text.toString())
    }
}
