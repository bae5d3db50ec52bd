package printer;

import android.util.Log;

/** Prints one log line at an android.util.Log priority for Logger's level (1 verbose, 2 debug, 3 info, 4 error, 5 warn, 6 assert). */
public final class StandardPrinter {
    private StandardPrinter() {
    }

    public static void print(int level, String tag, String msg) {
        int priority = level == 4 ? Log.ERROR : level == 5 ? Log.WARN : Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level + 1));
        Log.println(priority, tag, msg);
    }
}
