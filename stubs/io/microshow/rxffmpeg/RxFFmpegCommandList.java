// Stand-in for RxFFmpeg's command builder (io.microshow.rxffmpeg, not served by any registry).
package io.microshow.rxffmpeg;

import java.util.ArrayList;

/** An ffmpeg command line: starts with "ffmpeg -y", then the appended arguments in order. */
public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        super();
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public String[] build(boolean log) {
        return toArray(new String[0]);
    }
}
