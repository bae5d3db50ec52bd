// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served by any registry): no ffmpeg engine runs here.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

/** Without an engine every command ends in an error; no output file is written. */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("no ffmpeg engine"));
    }
}
