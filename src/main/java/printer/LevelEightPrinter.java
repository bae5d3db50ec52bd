package printer;

import android.util.Log;

/** Prints a level-8 log line: the call-site prefix on one line, the message on the next. */
public final class LevelEightPrinter {
    private LevelEightPrinter() {
    }

    public static void print(String tag, String msg, String prefix) {
        Log.d(tag, prefix);
        Log.d(tag, msg);
    }
}
