// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served by any registry): no ffmpeg engine runs here.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public int state;
    public int progress;
    public long progressTime;
}
