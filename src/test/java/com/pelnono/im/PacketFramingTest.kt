/*
 * Feeds hand-built frames through PacketDecoder on a Netty EmbeddedChannel, which runs the
 * pipeline synchronously, so each writeInbound is decoded before the next line reads the result.
 * Two tests cover stream framing: one frame split across reads with stray bytes ahead of it, and
 * two frames arriving in a single buffer. The other two check the bit packing on Packet: toUkLong
 * folds a time, a chat type and the recall and fire flags into uk, and getFoot folds the delivery
 * flags into foot.
 */
package com.pelnono.im

import com.pelnono.im.extensions.getChatType
import com.pelnono.im.extensions.getFoot
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.im.protocol.PacketDecoder
import io.netty.buffer.Unpooled
import io.netty.channel.embedded.EmbeddedChannel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnono.base.App
import com.pelnono.base.AppSandbox

/** Frames read from the socket stream, and the flags packed into uk and foot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PacketFramingTest {

    @Before
    fun setUp() {
        // A fresh app for each test, cleared again in tearDown, so no test sees another test's
        // app.
        testApp()
    }

    @After
    fun tearDown() = AppSandbox.clearInstance()

    @Test
    fun partialFramesWaitAndJunkBeforeAFrameIsSkipped() {
        val channel = EmbeddedChannel(PacketDecoder())
        val bytes = frame(5, 1000L.toUkLong(5), 11, "hello".toByteArray(), listOf(21L), foot = 0x40)
        // Three junk bytes, then only the first 20 bytes of the frame. The decoder must skip the
        // junk and hold the partial frame, so nothing is emitted yet.
        channel.writeInbound(Unpooled.wrappedBuffer(byteArrayOf(1, 2, 3) + bytes.copyOf(20)))
        assertNull(channel.readInbound<Packet>())
        // The rest of the frame completes it, and exactly one packet comes out, carrying the
        // fields the frame was built with.
        channel.writeInbound(Unpooled.wrappedBuffer(bytes.copyOfRange(20, bytes.size)))
        val packet = channel.readInbound<Packet>()
        assertEquals(5, packet.cmd)
        assertEquals(11L, packet.fromId)
        assertEquals(listOf(21L), packet.toIds)
        assertArrayEquals("hello".toByteArray(), packet.body)
        assertEquals(1000L, packet.ukTime)
        // The foot value 0x40 written into the frame reads back as noPush.
        assertTrue(packet.noPush)
        assertEquals(5, packet.getChatType())
        // The junk and the split produce a single packet, with nothing left over.
        assertNull(channel.readInbound<Packet>())
    }

    @Test
    fun twoFramesInOneReadGiveTwoPackets() {
        val channel = EmbeddedChannel(PacketDecoder())
        val a = frame(2, 1L.toUkLong(2), 3, byteArrayOf(9), listOf(4L))
        val b = frame(9, 2L.toUkLong(9), 5, byteArrayOf(), listOf(6L))
        // Both frames share one buffer, so the decoder has to keep reading after it emits the
        // first.
        channel.writeInbound(Unpooled.wrappedBuffer(a + b))
        assertEquals(2, channel.readInbound<Packet>().cmd)
        assertEquals(9, channel.readInbound<Packet>().cmd)
    }

    @Test
    fun ukCarriesTimeRecallFireAndGroupFlags() {
        // Packs time 123456 with chat type 5 and both flags set; reading back gives the same time,
        // each flag as 1, and type 5.
        val packet = Packet().apply { uk = 123456L.toUkLong(5, isRecall = true, isFire = true) }
        assertEquals(123456L, packet.ukTime)
        assertEquals(1L, packet.isRecall)
        assertEquals(1L, packet.isFire)
        assertEquals(5, packet.getChatType())
        // Without flags, the same time with type 2 reads back as recall 0 and type 2.
        val peer = Packet().apply { uk = 123456L.toUkLong(2) }
        assertEquals(0L, peer.isRecall)
        assertEquals(2, peer.getChatType())
        // a recall sorts one step before the message it recalls
        assertEquals(123455L, packet.yhTaskSortKey())
    }

    @Test
    fun footFlagsRoundTrip() {
        val packet = Packet()
        // The three flags together give 0x68, and the next asserts show that none of the other
        // three flags came with them.
        packet.foot = packet.getFoot(noPush = true, noOffSave = true, noHistorySave = true)
        assertEquals(0x68, packet.foot)
        assertTrue(packet.noPush && packet.noOffSave && packet.noHistorySave)
        assertFalse(packet.isCipher || packet.lowLevel || packet.reFilter)
        // With a key set and no flags passed, getFoot gives 0x02 alone: the cipher bit comes from
        // encryKey, and the earlier flags are not carried over.
        packet.encryKey = "k"
        assertEquals(0x02, packet.getFoot())
    }
}
