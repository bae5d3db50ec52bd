package com.pelnono.imbase.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 * <p>
 * The calls to {@link #onTick(long)} are synchronized to this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */
public abstract class BaseCustomCountDownTimer {

    /**
     * Every clock read below divides elapsedRealtime by 1000, so mStopTimeInFuture and the
     * remaining values are whole seconds. The duration passed in is added to them unchanged.
     */
    private long mMillisInFuture;

    private long mCountdownInterval;

    private static final int MSG = 1;

    private boolean isStop = false;

    private boolean isPause = false;

    private long mStopTimeInFuture;

    private long mPauseTimeInFuture;

    /**
     * @param millisInFuture    The time from the call
     *   to     {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public BaseCustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public void setmMillisInFuture(long mMillisInFuture) {
        this.mMillisInFuture = mMillisInFuture;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void stop() {
        isStop = true;
        mHandler.removeMessages(MSG);
    }

    public void startDown(long millisInFuture) {
        start(millisInFuture);
    }

    /**
     * Start the countdown.
     */
    public synchronized final void start() {
        start(mMillisInFuture);
    }

    private synchronized BaseCustomCountDownTimer start(long millisInFuture) {
        // isPause is not cleared. Starting while paused posts a message that the handler ignores
        // until restart().
        isStop = false;
        mHandler.removeMessages(MSG);
        // A zero or negative duration calls onFinish() at once and schedules no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // Example: with 125,400 ms of uptime and 30 passed in, the deadline is 125 + 30 = 155.
        mStopTimeInFuture = SystemClock.elapsedRealtime() / 1000 + millisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public final synchronized void pause() {
        if (isStop || isPause) {
            return;
        }
        isPause = true;
        // Saves the remaining time for restart(). If it has already run out, restart() calls
        // onFinish() straight away.
        mPauseTimeInFuture = mStopTimeInFuture - SystemClock.elapsedRealtime() / 1000;
        mHandler.removeMessages(MSG);
    }

    public final synchronized void restart() {
        if (isStop) {
            return;
        }
        // Only a paused timer resumes. restart() on a running timer does nothing.
        if (isPause) {
            isPause = false;
            start(mPauseTimeInFuture);
        }
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * Uses the constructing thread's Looper, so the timer must be created on a thread that has
     * one. All callbacks run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Holding the timer's lock keeps ticks exclusive with start, stop, pause and restart.
            synchronized (BaseCustomCountDownTimer.this) {
                if (isStop) {
                    return;
                }
                if (isPause) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime() / 1000;
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime() / 1000;
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime() / 1000;
                    // Skips missed intervals when onTick overran. mCountdownInterval must be
                    // positive, or this loop never ends. Example: last tick at 100, interval 1,
                    // now 102 gives -1, raised to 0.
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay * 1000);
                }
            }
        }
    };
}
