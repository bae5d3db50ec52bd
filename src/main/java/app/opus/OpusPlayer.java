/*
 * Plays an Opus file through a MediaPlayer while a background thread reads the same file frame by
 * frame through OpusTool, sleeping for each frame's length so the thread runs as long as the
 * sound. A volatile state field (0 idle, 1 playing, 2 paused) is shared by the caller's thread,
 * the play thread and a one-second RxJava timer on the main thread, and each of them polls it to
 * decide whether to go on. play() opens the file, starts the timer and then the thread; pause,
 * resume and stop change the state and the MediaPlayer together. Elapsed seconds are kept in a
 * RecordSession and pushed to the PlayerCallback on each tick.
 */
package app.opus;

import android.media.MediaPlayer;
import android.util.Log;

import app.logging.Logger;

import io.reactivex.Observable;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import top.oply.opuslib.OpusTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OpusPlayer {
    private static final String TAG = "cf.f";
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance.
     */
    private static volatile OpusPlayer instance = null;

    // 播放文件路径
    private String path = "";

    private OpusTool opusTool = new OpusTool();

    // 状态：0 = 什么都没做; 1 = 正在播放; 2 = 暂停状态
    private volatile int state = 0;

    private PlayerCallback listener;

    private AudioUtils.RecordSession session;
    private int sessionId = 0;

    /**
     * Serializes open, read and close on opusTool, which are called from the caller's thread, the
     * play thread and the timer.
     */
    private Lock lock = new ReentrantLock();

    private MediaPlayer mediaPlayer;

    /**
     * Runs on the play thread and returns at once unless state is 1, which play() sets before
     * starting the thread.
     */
    protected void playLoop() {
        if (state != 1) {
            return;
        }

        int size;
        // One direct buffer of frameSize bytes is reused for every read; it is rewound before each
        // copy out.
        ByteBuffer buffer = ByteBuffer.allocateDirect(frameSize);
        byte[] frame;
        // The MediaPlayer is prepared and started here on the play thread, so the blocking
        // prepare() does not hold up play().
        startMediaPlayer();
        while (state != 0) {
            // While paused nothing is read, so the file position stays where playback paused; the
            // loop only polls every 10 ms.
            if (state == 2) {
                try {
                    Thread.sleep(10);
                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                }
                continue;
            }

            if (state != 1) {
                continue;
            }

            lock.lock();
            opusTool.readOpusFile(buffer, frameSize);
            size = opusTool.getSize();
            lock.unlock();

            if (size != 0) {
                buffer.rewind();
                frame = new byte[size];
                buffer.get(frame);
                // 16 kHz 16-bit mono, as OpusRecorder records: the frame's 32 bytes a millisecond play
                // out before the next read, so the loop lasts as long as the sound.
                try {
                    // For example, a full 1920-byte frame sleeps 1920 / 32 = 60 ms.
                    Thread.sleep(size / 32);
                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                }
            }

            // Any nonzero value ends the loop here, while the timer only reacts to exactly 1.
            if (opusTool.getFinished() != 0) {
                break;
            }
        }

        if (state != 0) {
            state = 0;
        }

        // Runs on the play thread, not the main thread, whether the loop reached the end of the
        // file or was stopped by state 0.
        if (finishCallback != null) {
            finishCallback.onFinished();
        }
    }

    private void startMediaPlayer() {
        // Does nothing if stopPlayback already released the player before the play thread got
        // here.
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(this::onCompletion);
            mediaPlayer.setOnErrorListener(this::onError);
        } catch (Exception ex) {
            AudioUtils.logError(TAG, ex);
        }
    }

    private void pauseMediaPlayer() {
        if (null != mediaPlayer) {
            try {
                mediaPlayer.pause();
                Log.d("OpusPlayerTAG", "pauseMediaPlayer---mediaPlayer.pause()");
            } catch (Exception ex) {
                AudioUtils.logError(TAG, ex);
            }
        }
    }

    private void resumeMediaPlayer() {
        if (null != mediaPlayer) {
            try {
                mediaPlayer.start();
                Log.d("OpusPlayerTAG", "playMediaPlayer---mediaPlayer.start()");
            } catch (Exception ex) {
                AudioUtils.logError(TAG, ex);
            }
        }
    }

    /**
     * Closes the Opus file under the lock first, then stops and releases the MediaPlayer and drops
     * the timer; the field is nulled so later pause, resume and start calls skip it.
     */
    private void stopPlayback() {
        lock.lock();
        opusTool.closeOpusFile();

        lock.unlock();
        try {
            if (null != mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {
            AudioUtils.logError(TAG, ex);
        }

        disposeTimer();
    }

    private void onCompletion(MediaPlayer mp) {
        mp.release();
        // The field is cleared only if it still holds this player, since a newer play() may have
        // put a new one there. listener is called with no null check, so setListener must come
        // before playback.
        if (mp == mediaPlayer) {
            mediaPlayer = null;
        }
        state = 0;
        listener.playFinish();
        disposeTimer();
    }

    private boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "Play local sound onError: " + what + ", " + extra);
        mp.release();
        state = 0;
        listener.playFinish();
        disposeTimer();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion; this method therefore does the same cleanup itself.
        return true;
    }

    int frameSize = 1920;
    /**
     * Starts as an unstarted Thread so isAlive() is false and stopAndJoin works before the first
     * play().
     */
    private volatile Thread playThread = new Thread();

    private OpusPlayer() {
    }

    /**
     * Setting state 0 makes the play loop exit after its current sleep of at most one frame; the
     * do-while waits at least 10 ms even when no thread is running, then closes everything.
     */
    public void stopAndJoin() {
        state = 0;

        do {
            try {
                Thread.sleep(10);
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
        } while (playThread.isAlive());

        Thread.yield();
        stopPlayback();
    }

    /**
     * Same path and paused resumes, same path and playing pauses, anything else starts a new
     * playback. The result is "Resume" when playback is left paused and "Pause" when it is left
     * running.
     */
    public String toggle(String newFilePath) {
        Log.d("OpusPlayerTAG", "toggle:" + newFilePath);
        if (state == 2 && path.equals(newFilePath)) {
            resumePlayback();
            Log.d("OpusPlayerTAG", "1--resume");
            return "Pause";
        } else if (state == 1 && path.equals(newFilePath)) {
            pausePlayback();
            Log.d("OpusPlayerTAG", "2--pause");
            return "Resume";
        } else {
            if (!path.equals(newFilePath) && listener != null) {
                // Dropping the timer here lets play() create a fresh one, since startTimer only
                // creates a timer when the field is null.
                disposeTimer();
                Log.d("OpusPlayerTAG", "3--disposeTimerTask");
            }
            play(newFilePath);
            Log.d("OpusPlayerTAG", "4--play");
            return "Pause";
        }
    }

    public String getPath() {
        return this.path;
    }

    public boolean isSource(String newPath) {
        return path.equals(newPath);
    }

    public boolean isPlaying() {
        return state == 1;
    }

    public boolean isActive() {
        return state != 0;
    }

    /**
     * session is non-null here because state 1 is only reached after play() creates it.
     */
    public void pausePlayback() {
        if (state == 1) {
            pauseMediaPlayer();
            if (null != listener) {
                listener.playPaused(session.getSeconds());
            }
            state = 2;
            disposeTimer();
        }
    }

    public void play(String newFilePath) {
        if (state != 0) {
            stopAndJoin();
        }

        // Reset first so that a failed check below leaves the player idle.
        state = 0;
        path = newFilePath;

        if(!AudioUtils.fileExists(path) || opusTool.isOpusFile(path) == 0 ) {
            Log.e(TAG, "File does not exist, or it is not an opus file!");
            if (listener != null) {
                listener.playFinish();
            }
            return;
        }

        boolean isOpened = false;
        lock.lock();
        int opened = opusTool.openOpusFile(path);
        // A nonzero result means the file opened; on failure the method returns with state 0 and
        // the listener is not told.
        if (opened != 0) {
            isOpened = true;
        }
        lock.unlock();
        if (!isOpened) {
            Log.e(TAG, "Open opus file error!");
            return;
        }

        try {
            mediaPlayer = new MediaPlayer();

            // A new session restarts the count at 0, and the listener gets that starting time
            // before the first tick.
            session = new AudioUtils.RecordSession();
            session.setSeconds(0);
            String durationText = session.getDisplayTime();
            if (null != listener) {
                listener.recording(durationText, session.getSeconds());
            }

            // The timer starts after the session exists, because every tick reads it.
            startTimer();

            playThread = new Thread(new PlayLoop(), "OpusPlay Thrd");
            // Set before start() so the first check in playLoop passes.
            state = 1;
            playThread.start();
        } catch (Exception ex) {
            AudioUtils.logError(TAG, ex);
            stopPlayback();
        }
    }

    /**
     * With an empty path, the next toggle with any non-empty path takes the play branch.
     */
    public void clearPath() {
        path = "";
    }

    /**
     * Only the timer is recreated; the session is kept, so the seconds count carries on from where
     * it paused.
     */
    public void resumePlayback() {
        if (state == 2) {
            startTimer();
            resumeMediaPlayer();
            state = 1;
        }
    }

    private Disposable timerDisposable = null;

    public static OpusPlayer getInstance() {
        if (instance == null) {
            synchronized (OpusPlayer.class) {
                if (instance == null) {
                    instance = new OpusPlayer();
                }
            }
        }

        return instance;
    }

    private void startTimer() {
        if (timerDisposable == null) {
            Logger.logWarn("sgl", "初始化定时器");
            // Emits 0, 1, 2, … from one second after subscribing, one value a second, delivered on
            // the main thread; the mapped value is ignored by onTick.
            timerDisposable = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .map(new Function<Long, Object>() {
                        @Override
                        public Object apply(Long aLong) throws Exception {
                            return aLong + 1;
                        }
                    })
                    .subscribeOn(Schedulers.io())//事件产生的线程
                    .observeOn(AndroidSchedulers.mainThread())//事件消费的线程
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object first) throws Exception {
                            onTick(first);
                        }
                    });
        }
    }

    private void onTick(Object o) throws Exception {
        onTimerTick();
    }
    /**
     * State 0 drops the timer, state 1 either ends playback at end of file or adds a second and
     * reports it, and state 2 does nothing.
     */
    private void onTimerTick() {
        if (state == 0) {
            disposeTimer();
        } else if (state == 1) {
            if (opusTool.getFinished() == 1) {
                stopPlayback();
                state = 0;
            } else {
                session.addSeconds(1);
                String durationText = session.getDisplayTime();
                if (null != listener) {
                    listener.recording(durationText, session.getSeconds());
                }
            }
        }
    }

    private void disposeTimer() {
        // Nulled after dispose so startTimer can create a new timer.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }


    public void setListener(PlayerCallback playerListener) {
        this.listener = playerListener;
    }

    public interface PlayEndListener {
        void onFinished();
    }

    /**
     * Optional; when null, playLoop skips the end notice.
     */
    private PlayEndListener finishCallback = null;

    public void setFinishCallback(PlayEndListener finishCallback) {
        this.finishCallback = finishCallback;
    }

    class PlayLoop implements Runnable {
        @Override
        public void run() {
            playLoop();
        }
    }
}
