package app.remote

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imbase.viewmodel.MessageSessionGroupViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionConfig
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A new message group goes through the session API to the server stand-in and is kept in the chat database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SessionApiTest {

    @After
    fun clear() {
        ImDb.instance().close()
        AppSandbox.clearInstance()
    }

    @Test
    fun anAddedGroupIsKept() {
        testApp()
        MessageSessionGroupViewModel().addSession(SessionConfig().apply { name = "Team"; type = 2 })
        var kept = emptyList<String?>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (kept.isEmpty()) kept = Executors.newSingleThreadExecutor().submit<List<String?>> { Thread.sleep(20); ImDb.instance().userSessionConfigDao().querySessionsByType(2, 10, 0).map { it.name } }.get()
        }
        assertEquals(listOf("Team"), kept)
    }
}
