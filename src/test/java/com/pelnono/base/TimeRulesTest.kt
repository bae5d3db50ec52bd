/*
 * Checks TimeUtil's conversions: dealDateFormat reads the server's date text as UTC into epoch
 * milliseconds and returns 0 for text in any other pattern, dealDateFormatNormal writes the same
 * instant back, and ms2HMS renders durations.
 */
package com.pelnono.base

import com.pelnono.base.utils.TimeUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The time rules screens show by: the server's UTC dates both ways, media durations. */
@RunWith(RobolectricTestRunner::class)
class TimeRulesTest {
    @Test
    fun serverDatesAreReadAndWrittenInUtcAndBadOnesReadAsZero() {
        val time = TimeUtil.getInstance()
        assertEquals(1_700_000_000_000L, time.dealDateFormat("2023-11-14T22:13:20"))
        assertEquals("2023-11-14T22:13:20", time.dealDateFormatNormal(1_700_000_000_000L))
        assertEquals(0L, time.dealDateFormat("14.11.2023"))
    }

    @Test
    fun durationsShowHoursOnlyFromAnHour() {
        val time = TimeUtil.getInstance()
        // Partial seconds are dropped, so 59,999 ms shows 59 seconds, and under an hour the
        // minutes are padded to two digits. From 3,600,000 ms an unpadded hour is added, e.g.
        // 3,605,000 ms is 1 hour, 0 minutes and 5 seconds.
        assertEquals("00:59", time.ms2HMS(59_999))
        assertEquals("59:59", time.ms2HMS(3_599_000))
        assertEquals("1:00:05", time.ms2HMS(3_605_000))
    }
}
