package app.logging

import android.app.Application
import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The log helper the app calls everywhere: each message goes out at its named level, after the caller's place. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerTest {

    @Test
    fun errorsAndWarningsGoOutAtTheirLevels() {
        Logger.logError("T", "boom")
        Logger.logWarn("T", "careful")
        assertEquals(listOf(Log.ERROR to "boom", Log.WARN to "careful"), ShadowLog.getLogsForTag("T").map { it.type to it.msg.substringAfter("] ") })
    }
}
