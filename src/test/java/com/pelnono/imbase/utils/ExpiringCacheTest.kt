package com.pelnono.imbase.utils

import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Chat id lookups are cached with a deadline that each read renews; evicted keys lose theirs. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ExpiringCacheTest {

    @Test
    fun entryExpiresUnlessReadBeforeItsDeadline() {
        val cache = ExpiringCache<Long, Long>(4, 100L)
        cache.put(1L, 10L)
        SystemClock.sleep(60)
        assertEquals(10L, cache[1L])      // read at +60 renews the deadline to +160
        SystemClock.sleep(60)
        assertEquals(10L, cache[1L])      // still alive at +120
        SystemClock.sleep(100)
        assertNull(cache[1L])             // +220: past the renewed deadline
        assertNull(cache[1L])             // and it is gone for good
    }

    @Test
    fun evictedEntryLosesItsDeadline() {
        val cache = ExpiringCache<Long, Long>(1, 1000L)
        cache.put(1L, 10L)
        cache.put(2L, 20L)                // evicts 1
        assertEquals(0L, cache.getExpireTime(1L))
        assertNull(cache[1L])
        assertEquals(20L, cache[2L])
    }
}
