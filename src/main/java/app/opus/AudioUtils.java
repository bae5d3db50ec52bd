package app.opus;

import android.util.Log;

import java.io.File;
import java.util.Locale;

/**
 * Helpers of the opus player and recorder.
 */
public class AudioUtils {

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static void logError(String tag, Exception ex) {
        Log.e(tag, String.valueOf(ex), ex);
    }

    /**
     * Seconds counted by the one-second timer of a recording or a playback.
     */
    public static class RecordSession {
        private long seconds;

        public long getSeconds() {
            return seconds;
        }

        public void setSeconds(long seconds) {
            this.seconds = seconds;
        }

        public void addSeconds(long seconds) {
            this.seconds += seconds;
        }

        /** "mm:ss", for example 65 seconds give "01:05". */
        public String getDisplayTime() {
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }

        public String describe() {
            return "RecordSession(seconds=" + seconds + ")";
        }
    }
}
