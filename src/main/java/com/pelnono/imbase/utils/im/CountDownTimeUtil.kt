package com.pelnono.imbase.utils.im

import android.os.CountDownTimer
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * Countdowns of opened burn-after-reading messages (BaseItemChatView): one per message id, ticking
 * once a second for [FIRE_SECONDS]. A row bound again while its countdown runs takes it over with
 * its new listener rather than starting a second one.
 */
class CountDownTimeUtil private constructor() {

    interface CountDownInter {
        /** Seconds left. */
        fun onTick(time: Long)

        fun onFinish(chatMsgTable: ChatMsgTable)
    }

    private class Running(val endAt: Long, var listener: CountDownInter, val timer: CountDownTimer)

    private val running = HashMap<Long, Running>()

    fun startCountDown(chatMsg: ChatMsgTable, listener: CountDownInter) {
        running[chatMsg.id]?.let {
            it.listener = listener
            return
        }
        val timer = object : CountDownTimer(FIRE_SECONDS * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                running[chatMsg.id]?.listener?.onTick((millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                running.remove(chatMsg.id)?.listener?.onFinish(chatMsg)
            }
        }
        running[chatMsg.id] = Running(System.currentTimeMillis() + FIRE_SECONDS * 1000, listener, timer)
        timer.start()
    }

    /** Milliseconds until the last running countdown ends; 0 when none runs. */
    fun remainingTime(): Long {
        val now = System.currentTimeMillis()
        return running.values.maxOfOrNull { it.endAt - now }?.coerceAtLeast(0) ?: 0
    }

    companion object {
        const val FIRE_SECONDS = 10L

        private val holder by lazy { CountDownTimeUtil() }

        @JvmStatic
        fun getInstance(): CountDownTimeUtil = holder
    }
}
