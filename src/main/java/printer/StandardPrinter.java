package printer;

import android.util.Log;

/** Prints one log line at an android.util.Log priority (1 verbose ... 6 assert; Logger's 2..6). */
public final class StandardPrinter {
    private StandardPrinter() {
    }

    public static void print(int level, String tag, String msg) {
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level + 1));
        Log.println(priority, tag, msg);
    }
}
