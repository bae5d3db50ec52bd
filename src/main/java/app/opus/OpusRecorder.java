/*
 * Records microphone audio at 16 kHz as 16-bit PCM with AudioRecord on a background thread and
 * encodes it into an Opus file through OpusTool in fixed 1920-byte frames. startRecording2 sets up
 * the recorder, output file and a one-second RxJava timer, then starts the thread. A volatile
 * state field (idle, recording, paused) is how the thread, the timer and the public stop and pause
 * methods coordinate. With voiceTrigger on, each buffer's loudness decides whether it is written,
 * and quiet after speech ends an utterance through PlayerCallback.playFinish. Starting a recording
 * pauses the shared OpusPlayer.
 */
package app.opus;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.pelnono.base.App;
import com.pelnono.base.utils.CommonUtils;

import io.reactivex.Observable;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import top.oply.opuslib.OpusTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OpusRecorder extends RecorderBase {

    /**
     * Replaced by each createInstance call rather than created lazily.
     */
    private static volatile OpusRecorder instance = null;

    //音频文件根目录
    public final String baseDir = App.Companion.getInstance().getExternalCacheDir().getPath() + File.separator + "HuGou";

    private OpusRecorder() {
    }

    private final String TAG = OpusRecorder.class.getName();

    //录音参数
    private final int sampleRate = 16000;//采样率
    private final int channelCount = AudioFormat.CHANNEL_IN_DEFAULT;//默认声道
    private final int encoding = AudioFormat.ENCODING_PCM_16BIT;//量化精度
    /**
     * Set from AudioRecord.getMinBufferSize, which is in bytes, yet it is also used as the number
     * of shorts read per buffer.
     */
    int minBufferSize;

    public final static String audioDir;

    static {
        // Computed once when the class loads, from the app instance's external cache directory.
        audioDir = App.Companion.getInstance().getExternalCacheDir().getPath() + File.separator + "HuGou" + File.separator + "Audio";
    }

    //状态
    private final int stateIdle = 0;//初始
    private final int stateRecording = 1;//录音中
    private final int statePaused = 2;//暂停

    /**
     * Volatile because the record thread polls it to decide when to leave its loop.
     */
    private volatile int state = stateIdle;

    private AudioRecord audioRecord = null; //录音类

    /**
     * An unstarted placeholder; a new Thread is made for every start or resume, since a Thread
     * cannot be restarted.
     */
    private Thread recordThread = new Thread();

    private OpusTool opusTool = new OpusTool();

    private int bufferSize = 0;

    //监听器
    private PlayerCallback listener;

    //音频文件路径、文件夹
    private String outputPath = null;//音频存放路径
    /**
     * b[0] is the most significant byte; for example {0, 0, 1, 2} gives 0x0102 = 258.
     */
    public static int bigEndianInt(byte[] b) {
        int answer = 0;
        int shift = 0;
        for (int i = 3; i >= 0; --i){
            answer |= ((b[i] & 0xFF) << shift);
            shift += 8;
        }
        return answer;
    }
    //持续时间计时器
    private AudioUtils.RecordSession session;
    //音频数据缓存
    private ByteBuffer buffer2 = ByteBuffer.allocateDirect(1920);
    //录音时长计时器
    private Disposable timerDisposable;

    /**
     * One Runnable is shared by every record thread.
     */
    private RecordLoop recordLoop = new RecordLoop();

    //音量检测
    private Boolean voiceTrigger = false;
    /**
     * 1 while speech is detected; the timer only counts seconds while it is 1.
     */
    private int speaking = 0;
    /**
     * Compared with 10·log10 of the mean squared sample, so it is in decibels on that scale.
     */
    private int threshold = 40;
    /**
     * Times of quiet buffers seen since speech began.
     */
    private ArrayList<Long> silenceTimes = new ArrayList<>();
    private void recordAudio() {
        // A local copy keeps using this session even after stopRecording nulls the field.
        AudioUtils.RecordSession session = this.session;
        if (state != stateRecording || audioRecord == null || session == null) return;
        short[] shortAudioData = new short[minBufferSize];

        int length = minBufferSize;
        boolean flag = false;
        while (state == stateRecording) {
            int readSize = audioRecord.read(shortAudioData, 0, minBufferSize);//该方法从音频硬件缓存中读取音频数据到shortAudioDate这个short缓冲区中。
            long v = 0;
            // 将 buffer 内容取出，进行平方和运算
            for (int i = 0; i < readSize; i++) {
                // Each product is computed in int; the largest, 32768², is 1,073,741,824 and still
                // fits.
                v += shortAudioData[i] * shortAudioData[i];
            }
            // 平方和除以数据总长度，得到音量大小。
            double mean = v / (double) readSize;
            // For example, samples of constant amplitude 100 give a mean of 10000 and 40 dB, which
            // equals the threshold and counts as speech.
            double volume = 10 * Math.log10(mean);
            Log.d(TAG, "分贝值:" + volume);

            if (voiceTrigger) {
                if (speaking == 0) {
                    // While waiting for speech, old quiet times are dropped and only a buffer at
                    // or above the threshold starts writing.
                    silenceTimes.clear();
                    if (volume >= threshold) {
                        speaking = 1;
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else {
                    // Loud buffers do not clear the list, so the one-second limit is measured from
                    // the first quiet buffer since speech began.
                    if (volume < threshold) {
                        Long now = System.currentTimeMillis();
                        if (silenceTimes.size() == 0 || (now - silenceTimes.get(0)) <= 1000) {
                            silenceTimes.add(now);
                        } else {
                            // listener is called with no null check, so it must be set when
                            // voiceTrigger is on; the session restarts at 0 so the next utterance
                            // counts from zero.
                            listener.playFinish();
                            silenceTimes.clear();
                            speaking = 0;
                            flag = false;
                            session.setSeconds(0);
                        }
                    }
                }
            } else {
                // Without the voice trigger every buffer is written and the timer always counts.
                speaking = 1;
                flag = true;
            }

            // flag carries over between buffers, so quiet buffers during speech keep being written
            // until the utterance ends.
            if (flag) {
                Log.d(TAG, "开始录音" + session.describe());
                if (readSize != AudioRecord.ERROR_INVALID_OPERATION) {
                    try {
                        byte[] data = CommonUtils.INSTANCE.shortToBytes(shortAudioData);
                        //前4个字节为0时跳过该段数据
                        if (bigEndianInt(data) != 0) {
                            // Each 16-bit sample is two bytes, so readSize samples give readSize *
                            // 2 bytes.
                            writeFrames(data, readSize * 2);
                        }
                    } catch (Exception e) {
                        AudioUtils.logError(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * Splits the data into 1920-byte frames through buffer2, and a partial frame stays in buffer2
     * for the next call. For example, 3000 bytes into an empty buffer2 write one 1920-byte frame
     * and leave 1080 bytes waiting.
     */
    private void writeFrames(byte[] audioData, int maxFrameLength) {
        ByteBuffer thisFrameBuffer = ByteBuffer.allocateDirect(maxFrameLength);
        thisFrameBuffer.put(audioData, 0, maxFrameLength);
        thisFrameBuffer.rewind();

        while (thisFrameBuffer.hasRemaining()) {
            int origLimit = -1;
            // Limits the source to what fits in buffer2 so that put() cannot overflow, and the
            // limit is restored afterwards.
            if (thisFrameBuffer.remaining() > buffer2.remaining()) {
                origLimit = thisFrameBuffer.limit();
                thisFrameBuffer.limit(thisFrameBuffer.position() + buffer2.remaining());
            }
            buffer2.put(thisFrameBuffer);

            if (buffer2.position() == buffer2.limit()) {
                int size = buffer2.limit();
                int written = opusTool.writeFrame(buffer2, size);
                if (written == 0) {
                    Log.e(TAG, "writeFrame error");
                }
                // Rewind sets the position back to 0 and keeps the 1920-byte limit for the next
                // frame.
                buffer2.rewind();
            }

            if (origLimit != -1) {
                thisFrameBuffer.limit(origLimit);
            }
        }
    }


    public int decodeToPcm(String inputFilePath, String outPath, String fileName) {
        return opusTool.decode(inputFilePath, outPath, fileName);
    }

    public boolean isActive() {
        return state != stateIdle;
    }

    /**
     * Returns true when it has just set the paused state, which makes the record loop exit.
     * AudioRecord is left running.
     */
    public boolean togglePause() {
        if (state == statePaused) {
            resumeRecording();
            return false;
        } else {
            state = statePaused;
            return true;
        }
    }

    /**
     * A new thread is needed because the old one left its loop when state became paused.
     */
    public void resumeRecording() {
        if (state != statePaused) return;
        state = stateRecording;
        recordThread = new Thread(recordLoop, "OpusRecord Thrd");

        recordThread.start();
    }

    public void stopIfActive() {
        if (state != stateIdle) stopRecording();
    }

    public void setVoiceTrigger(Boolean voiceTrigger) {
        this.voiceTrigger = voiceTrigger;
    }

    /**************************************************************************
     * getters & setters
     */

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }


    public void startRecording2(String filePath) {
        if (state == stateRecording) return;
        // Stopping first finishes the paused file before a new one is started.
        if (state == statePaused) stopRecording();
        state = stateRecording;

        //录音开始，先暂停播放
        OpusPlayer.getInstance().pausePlayback();

        //audioRecord 几个参数
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelCount, encoding);
        // Rounds up to the next whole 1920-byte frame, and adds a frame even when the size is
        // already a multiple: 1280 gives 1920, and 3840 gives 5760.
        bufferSize = (minBufferSize / 1920 + 1) * 1920;

        File baseDirFile = new File(baseDir);
        File audioDirFile = new File(audioDir);


        if (!baseDirFile.exists()) baseDirFile.mkdirs();//创建文件目录
        if (!audioDirFile.exists()) audioDirFile.mkdirs();//创建文件目录

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                sampleRate, channelCount, encoding, bufferSize);

        audioRecord.startRecording();//开始录制


        // An empty or null path gets a generated name from FileNamer.
        if (TextUtils.isEmpty(filePath)) {
            outputPath = FileNamer.getInstance().createFilePath("OpusRecord");
        } else {
            outputPath = filePath;
        }

        int start = opusTool.startRecording(outputPath);
        // 1 means OpusTool started the output file; anything else releases the recorder and
        // returns to idle.
        if (start != 1) {
            Log.e(TAG, "recorder initially error");
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            state = stateIdle;
            return;
        }

        // The first tick comes one second after subscribing, by which time session below has been
        // created.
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
                        if (speaking == 1) {
                            onTick();
                        }
                    }
                });

        session = new AudioUtils.RecordSession();
        session.setSeconds(0);

        recordThread = new Thread(recordLoop, "OpusRecord Thrd");
        // 运行子线程
        recordThread.start();
    }

    /**
     * Setting idle first ends the record loop and stops onTick from counting, before the encoder
     * and recorder are shut.
     */
    public void stopRecording() {
        if (state == stateIdle) {
            return;
        }

        //停止录音
        state = stateIdle;
        disposeTimer();

        try {
            // There is no join, so this sleep gives the record thread time to leave its loop
            // before opusTool.stopRecording.
            Thread.sleep(100);
        } catch (Exception ex) {
            AudioUtils.logError(TAG, ex);
        }

        opusTool.stopRecording();

        recordThread = null;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        if (session != null) {
            session = null;
        }
    }

    /**
     * Seconds are only added while recording; an idle state drops the timer.
     */
    private void onTick() {
        if (state == stateIdle) {
            if (timerDisposable != null) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
        } else if (state == stateRecording) {
            session.addSeconds(1);
            String recordText = session.getDisplayTime();
            if (listener != null) {
                listener.recording(recordText, session.getSeconds());
            }
        }
    }

    private void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public static OpusRecorder createInstance() {
        instance = new OpusRecorder();
        return instance;
    }


    class RecordLoop implements Runnable {
        @Override
        public void run() {
            recordAudio();
        }
    }
}
