/*
 * Drives the OpusPlayer singleton with real temp files. The first test counts playFinish calls
 * from a listener. The second test records when the finish callback fires and polls for it for up
 * to 30 seconds.
 */
package app.opus

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.atomic.AtomicLong

/** A voice message that is missing or not an opus file ends at once with playFinish; a note plays for its length. */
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
        // A path with no file behind it finishes at once.
        player.play("/no/such/voice.opus")
        val text = File.createTempFile("voice", ".opus").apply { writeText("plain text") }
        // A .opus file without an Ogg header also finishes without playing, yet the player keeps
        // its path.
        player.play(text.path)
        assertEquals(2, finished)
        assertFalse(player.isActive())
        assertEquals(text.path, player.getPath())
    }

    @Test
    fun aNoteStaysPlayingForItsLength() {
        // one second of 16 kHz 16-bit sound in the recorder's form
        val note = File.createTempFile("voice", ".opus").apply { writeBytes("OggS".toByteArray() + ByteArray(32000)) }
        val player = OpusPlayer.getInstance()
        val ended = AtomicLong()
        player.setFinishCallback { ended.set(System.currentTimeMillis()) }
        val started = System.currentTimeMillis()
        player.play(note.path)
        // Polls in 20 ms steps; the 30 s cap stops a player that never finishes from hanging the
        // test.
        while (ended.get() == 0L && System.currentTimeMillis() < started + 30_000) Thread.sleep(20)
        // Cleared so the singleton calls back into this test no more.
        player.setFinishCallback(null)
        // 32000 bytes at 16000 samples × 2 bytes a second last 1000 ms, so the finish may come no
        // sooner.
        assertTrue(ended.get() - started >= 1000)
    }
}
