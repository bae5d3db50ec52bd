package app.opus

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A voice message that is missing or not an opus file ends at once with playFinish. */
@RunWith(RobolectricTestRunner::class)
class OpusPlayerTest {
    @Test
    fun missingOrForeignFileFinishesWithoutPlaying() {
        var finished = 0
        val player = OpusPlayer.getInstance()
        player.setListener(object : PlayerCallback {
            override fun recording(displayTime: String, totalSeconds: Long) {}
            override fun playFinish() { finished++ }
            override fun playPaused(totalSeconds: Long) {}
        })
        player.play("/no/such/voice.opus")
        val text = File.createTempFile("voice", ".opus").apply { writeText("plain text") }
        player.play(text.path)
        assertEquals(2, finished)
        assertFalse(player.isActive())
        assertEquals(text.path, player.getPath())
    }
}
