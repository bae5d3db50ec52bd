/*
 * Inserts chat messages with different pending values into the chat database off the main thread,
 * then binds a PendingNewViewModel to the inflated pending-message layout and checks the layout
 * before and after the model loads chat 42. The model's load finishes asynchronously, so the test
 * pumps the main looper until pendingTypeList fills. It then re-runs the bindings before reading
 * the icon text and the row's visibility.
 */
package com.pelnono.imbase.viewmodel

import android.os.Looper
import android.view.LayoutInflater
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ItemPendingMessageLayoutBindingImpl
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The chat's pending-message entry shows one icon per kind still pending in that chat, and hides when none is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PendingEntryTest {
    @After
    fun clearApp() {
        // Closes the database that ImDb.instance() opened for this test, before the sandbox is
        // cleared.
        ImDb.instance().close()
        AppSandbox.clearInstance()
    }

    private fun msg(key: String, chat: Long, pending: Int) = ChatMsgTable().apply {
        // For single-letter keys hashCode is the character code, so "a" gives time 97 and each row
        // gets its own time.
        uniqueKey = key; chatId = chat; chatType = 2; time = key.hashCode().toLong(); pendingType = pending
    }

    @Test
    fun entryShowsEachPendingKindOfTheChatOnce() {
        val app = testApp()
        // The insert runs on a worker thread, and get() blocks until it is done, so the rows exist
        // before the view model reads them.
        Executors.newSingleThreadExecutor().submit {
            // Chat 42 gets pending values 16, 64, 16 and 0, and chat 43 gets 4096. Only two
            // entries are expected back for chat 42, so the repeated value and the other chat must
            // not add to the list.
            ImDb.instance().chatMsgDao().insert(msg("a", 42, 16), msg("b", 42, 64), msg("c", 42, 16), msg("d", 42, 0), msg("e", 43, 4096))
        }.get()
        val root = LayoutInflater.from(app).inflate(R.layout.item_pending_message_layout, null)
        // The binding is built directly over the inflated root, with no DataBindingComponent.
        val binding = ItemPendingMessageLayoutBindingImpl(null, root)
        val vm = PendingNewViewModel()
        binding.setViewModel(vm)
        binding.executePendingBindings()
        // With nothing loaded yet, the binding hides the whole row.
        assertEquals(android.view.View.GONE, root.visibility)

        vm.loadBeHalfSymbolData(42)
        // Polls for up to 10 seconds, idling the main looper on each pass so results posted to it
        // are delivered; the 10 ms sleep gives the background load time to progress.
        val end = System.currentTimeMillis() + 10_000
        while (vm.pendingTypeList().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Bindings are run again so the views reflect the loaded list before they are read.
        binding.executePendingBindings()
        assertEquals(setOf(R.string.ait, R.string.icon_pending_notification), vm.pendingTypeList().toSet())
        assertEquals(2, vm.pendingTypeList().size)
        // The icon text is the two strings joined with no separator, the ait string first.
        assertEquals(app.getString(R.string.ait) + app.getString(R.string.icon_pending_notification),
            binding.tvPendingIcons.text.toString())
        assertEquals(android.view.View.VISIBLE, root.visibility)
    }
}
