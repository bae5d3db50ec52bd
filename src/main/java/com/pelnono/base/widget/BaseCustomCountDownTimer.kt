package com.pelnono.base.widget

import android.os.Handler
import android.os.Message
import android.os.SystemClock

/**
 *
 *
 * 参考 android.os.CountDownTimer，默认实现是以onTick()毫秒调用一次，
 * 但是使用倒计时，一般以秒为单位，此时可仿造源码自定义即可
 * 此类用于定义倒计时
 *
 *
 */
abstract class BaseCustomCountDownTimer<T>(
    millisInFuture: Long,
    countDownInterval: Long,
    payload: T
) {

    companion object {
        private const val MSG = 1
    }

    private val payload: T
    private var mMillisInFuture: Long
    private val mCountdownInterval: Long

    /**
     * Absolute end time in whole seconds of elapsedRealtime. For example, elapsed 125400 ms gives
     * 125, so start(10) sets 135.
     */
    private var mStopTimeInFuture: Long = 0 //底层消息时间

    /**
     * Seconds left when paused. restart() begins a fresh countdown of this length.
     */
    private var mPauseTimeInFuture: Long = 0 //剩余时长

    private var isPause: Boolean = false //是否暂停

    private var isStop: Boolean = false

    /***
     * @param millisInFuture 毫秒数
     * @param countDownInterval countDownInterval 表示间隔 millisInFuture 总毫秒数
     * @param payload The data will be passed to onFinish for T.
     */
    init {
        this.payload = payload
        mMillisInFuture = millisInFuture
        mCountdownInterval = countDownInterval
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish(payload: T)

    /**
     * millisInFuture 倒计时时间
     */
    fun setMillisInFuture(millisInFuture: Long) {
        mMillisInFuture = millisInFuture
    }

    /**
     * 开始
     *
     * @param millisInFuture 距离计时结束时间
     * @return 当前计时器对象
     */
    @Synchronized
    private fun start(millisInFuture: Long): BaseCustomCountDownTimer<T> {
        // Clears an earlier stop() so pause(), restart() and the handler act again.
        isStop = false
        mHandler.removeMessages(MSG)
        // A non-positive duration calls onFinish synchronously and posts nothing.
        if (millisInFuture <= 0) {
            onFinish(this.payload)
            return this
        }
        // 消息发送时间
        mStopTimeInFuture = SystemClock.elapsedRealtime() / 1000 + millisInFuture
        // The first message has no delay, so onTick runs once right after start.
        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }

    fun startDown(millisInFuture: Long) {
        this.start(millisInFuture)
    }

    @Synchronized
    fun start() {
        this.start(mMillisInFuture)
    }

    /**
     * 销毁倒计时器
     */
    @Synchronized
    fun stop() {
        isStop = true
        mHandler.removeMessages(MSG)
    }

    /**
     * 暂停
     */
    @Synchronized
    fun pause() {
        // Ignored after stop() or while already paused. Before any start, mStopTimeInFuture is 0,
        // so the remainder is negative and restart() finishes at once.
        if (this.isStop || this.isPause) return
        this.isPause = true
        // 获取剩余时间
        this.mPauseTimeInFuture = this.mStopTimeInFuture - SystemClock.elapsedRealtime() / 1000
        mHandler.removeMessages(MSG)
    }

    /**
     * 继续
     */
    @Synchronized
    fun restart() {
        if (this.isStop) return
        if (this.isPause) {
            this.isPause = false
            this.start(mPauseTimeInFuture)
        }
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Same lock as the @Synchronized methods, so a message already dequeued sees the
            // pause()/stop() flags and does nothing.
            synchronized(this@BaseCustomCountDownTimer) {
                if (this@BaseCustomCountDownTimer.isStop || this@BaseCustomCountDownTimer.isPause) {
                    return
                }
                // 剩余时间
                val stopTimeInFuture = mStopTimeInFuture - SystemClock.elapsedRealtime() / 1000
                // No message is posted after onFinish, which ends the loop.
                if (stopTimeInFuture <= 0) {
                    this@BaseCustomCountDownTimer.onFinish(payload)
                } else {
                    //  此处主要执行onTick方法，方便ui变化
                    val event = SystemClock.elapsedRealtime() / 1000
                    onTick(stopTimeInFuture)
                    //  计算出延迟时间，有可能onTick方法执行耗时导致延迟不准确
                    var delay = event + mCountdownInterval - SystemClock.elapsedRealtime() / 1000
                    //  如果延迟时间为负数，需要加上一个周期
                    while (delay < 0) delay += mCountdownInterval
                    // A negative delay was raised by whole intervals to keep ticks on the grid.
                    // For example, tick at 100, interval 1, now 102 gives -1, which becomes 0.
                    sendMessageDelayed(obtainMessage(MSG), delay * 1000)
                }
            }
        }
    }
}
