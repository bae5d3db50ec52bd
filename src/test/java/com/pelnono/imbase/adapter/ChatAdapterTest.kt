package com.pelnono.imbase.adapter

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imdb.db.table.ChatMsgTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat list: messages in time order, a timestamp over a row after a 10-minute span or a 5-minute gap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChatAdapterTest {

    @After
    fun tearDown() = AppSandbox.clearInstance()

    private fun text(minute: Long) = ChatMsgTable().apply {
        id = minute + 1; time = 1_000_000L + minute * 60_000L; msgType = 9; message = "m$minute"
    }

    @Test
    fun rowsSortByTimeAndShowTimestampsAfterTenMinutesOrAFiveMinuteGap() {
        testApp()
        val adapter = ChatAdapter()
        adapter.setDatas(listOf(text(12), text(0), text(8), text(4), text(18)))
        assertEquals(listOf("m0", "m4", "m8", "m12", "m18"), adapter.datas.map { it.message })
        // 0 opens; 12 is 12 minutes after 0; 18 is 6 minutes after 12.
        assertEquals(listOf(true, false, false, true, true), adapter.datas.map { it.isTimeVisible })
    }
}
