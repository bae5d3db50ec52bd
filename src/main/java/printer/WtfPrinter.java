package printer;

import android.util.Log;

/** Prints a level-7 log line: the call-site prefix, then the message, as an error. */
public final class WtfPrinter {
    private WtfPrinter() {
    }

    public static void print(String tag, String msg, String prefix) {
        Log.e(tag, prefix + msg);
    }
}
