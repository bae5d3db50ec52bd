package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.media.AudioManager;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's CommonUtil (com.shuyu:gsyVideoPlayer-java, not served by any
 * registry): the helpers the app calls.
 */
public class CommonUtil {

    /** Height in px of the status bar, from the framework's status_bar_height dimension. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Deletes a file, or a directory with everything under it. */
    public static void deleteFile(String filePath) {
        if (filePath == null) return;
        deleteRecursively(new File(filePath));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }

    /** A transfer speed in bytes per second as text: "512 B/s", "1.5 KB/s", "2.0 MB/s". */
    public static String getTextSpeed(long speed) {
        if (speed < 1024) return speed + " B/s";
        if (speed < 1024 * 1024) return String.format(Locale.US, "%.1f KB/s", speed / 1024f);
        return String.format(Locale.US, "%.1f MB/s", speed / (1024f * 1024f));
    }

    /** Routes call audio to the loudspeaker or back to the earpiece. */
    public static void setSpeakerphoneOn(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) audioManager.setSpeakerphoneOn(on);
    }
}
