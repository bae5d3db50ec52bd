// Stand-in for WebRTC (org.webrtc, no artifact served): a plain engine-less version so that the
// call screens run; no media is captured, encoded or sent.
package org.webrtc;

/** The engine's log, written to the Android log. */
public class Logging {
    public static void e(String tag, String message, Throwable e) {
        android.util.Log.e(tag, message, e);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
