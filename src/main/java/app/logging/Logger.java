/*
 * Formats log messages and routes them to printers by a numeric level, prefixing each message with
 * the file, line and method of the code that called a public logging method. Each public logging
 * method forwards directly to the private log(int, String, Object...). That method drops
 * everything when logging is switched off, asks resolveTagAndMessage for the tag, text and prefix,
 * and then picks a printer. Levels 1 to 6 share one printer, 7 and 8 each have their own, and any
 * other level prints nothing. Messages whose final tag is imQueue are also saved through the
 * analytics helper.
 */
package app.logging;

import android.text.TextUtils;

import com.pelnono.base.utils.YHAnalyticsUtils;

import printer.LevelEightPrinter;
import printer.StandardPrinter;
import printer.WtfPrinter;

/**
 * Logging helpers that prefix each message with the calling class, line and method.
 */
public final class Logger {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static String defaultTag;
    // 是否使用默认TAG
    private static boolean useDefaultTag = true;

    /**
     * Shows a debug log message.
     */
    public static void logDebug(String tag, Object... msg) {
        log(2, tag, msg);
    }

    /**
     * Shows a warning log message.
     */
    public static void logWarnObject(Object msg) {
        log(5, null, msg);
    }

    public static void logWarn(String tag, Object... msg) {
        log(5, tag, msg);
    }

    /**
     * Shows a debug log message under the caller's file name.
     */
    public static void log(String message) {
        log(2, null, message);
    }

    public static void log(String tag, Object... msg) {
        log(2, tag, msg);
    }

    /**
     * Turns the varargs into one string. No arguments give "null", and one argument gives its
     * toString, or "null" if it is null. Several arguments give a leading newline and then one
     * line per argument, so ("a", null) becomes "\nParam[0] = a\nParam[1] = null\n".
     */
    private static String formatParams(Object... args) {
        String text = "null";
        StringBuilder builder;
        if (args.length > 1) {
            builder = new StringBuilder();
            builder.append("\n");

            for (int i = 0; i < args.length; ++i) {
                Object obj = args[i];
                if (obj == null) {
                    builder.append("Param")
                            .append("[")
                            .append(i)
                            .append("]")
                            .append(" = ")
                            .append("null")
                            .append("\n");
                } else {
                    builder.append("Param")
                            .append("[")
                            .append(i)
                            .append("]")
                            .append(" = ")
                            .append(obj.toString())
                            .append("\n");
                }
            }

            text = builder.toString();
        } else if (args.length == 1) {
            Object o = args[0];
            if (o != null)
                text = o.toString();
        }

        return text;
    }

    /**
     * Shows an info log message.
     */
    public static void logInfo(String tag, Object... msg) {
        log(3, tag, msg);
    }

    /**
     * Whether logging is enabled.
     */
    private static boolean logEnabled = true;

    /**
     * A single static switch shared by every caller; while it is false, log returns before the
     * stack walk, the printing and the analytics save.
     */
    public static void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }

    /**
     * Shows a log message at level 7.
     */
    public static void wtf(String message) {
        log(7, null, message);
    }

    public static void logWtf(String message) {
        log(7, null, message);
    }

    public static void logWtfTagged(String tag, String e) {
        log(7, tag, e);
    }

    /**
     * Shows a verbose log message.
     */
    public static void logVerbose(String tag, Object... msg) {
        log(1, tag, msg);
    }

    /**
     * Shows a log message at the level specified.
     */
    public static void logAtLevel(Integer level, String tag, Object e) {
        // The boxed level is unboxed on the call, so a null level throws NullPointerException;
        // levels outside 1 to 8 are accepted but print nothing.
        log(level, tag, e);
    }

    /**
     * Shows a debug log message.
     */
    public static void d(String tag, Object... msg) {
        log(2, tag, msg);
    }

    /**
     * Shows an error log message.
     */
    public static void e(String tag, Object... msg) {
        log(4, tag, msg);
    }

    public static void logError(String tag, Object... msg) {
        log(4, tag, msg);
    }

    /** An error log message under the caller's file name. */
    public static void logE(String message) {
        log(4, null, message);
    }

    private static void log(int level, String extTag, Object... msg) {
        // 输出log是否打开
        if (!logEnabled) return;

        // Stack depth 5 is fixed to the chain of caller, public wrapper, log and this method, so
        // any extra layer of wrapping would report the wrong caller frame.
        String[] format = resolveTagAndMessage(5, extTag, msg);
        String tag = format[0];
        String log = format[1];
        String prefix = format[2];

        // The wrappers use 1 for verbose, 2 for debug, 3 for info, 4 for error, 5 for warn and 7
        // for wtf; 6 reaches only logAtLevel.
        switch (level) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // The standard printer gets the prefix and text joined, while the level 7 and 8
                // printers receive them as separate arguments.
                StandardPrinter.print(level, tag, prefix + log);
                break;
            case 7:
                WtfPrinter.print(tag, log, prefix);
                break;
            case 8:
                LevelEightPrinter.print(tag, log, prefix);
                break;
            default:
                break;
        }
        // The check uses the resolved tag, not the one the caller passed, and the text is saved as
        // "tag text" with argument 3.
        if (tag.equals("imQueue")) {
            YHAnalyticsUtils.Companion.instance().save(tag + " " + log, 3);
        }
    }

    /**
     * Returns {tag, message, prefix}, all taken from the caller frame and the arguments.
     */
    private static String[] resolveTagAndMessage(int index, String tag, Object... msg) {

        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[index];

        // 获取TAG
        String tempTag = stackTraceElement.getClassName();
        String[] temp = tempTag.split("\\.");
        if (temp.length > 0) {
            // For "com.example.Foo$Inner" this gives "Foo$Inner.java", and the next step trims it
            // to "Foo.java", so inner and anonymous classes log under their outer file.
            tempTag = temp[temp.length - 1] + ".java";
        }
        if (tempTag.contains("$")) {
            tempTag = tempTag.split("\\$")[0] + ".java";
        }
        // 获取方法
        String methodName = stackTraceElement.getMethodName();
        // 获取行号
        int lineNumber = stackTraceElement.getLineNumber();
        // An unknown line comes back negative and is shown as 0.
        lineNumber = lineNumber < 0 ? 0 : lineNumber;

        // A null tag falls back to the caller's file name. With useDefaultTag on, only an empty
        // tag becomes KLog; with it off, every message uses defaultTag whatever the caller passed.
        if (tag == null) {
            tag = tempTag;
        }

        // 使用默认TAG时，tag为空则置为KLog；不使用默认TAG时使用defaultTag
        if (useDefaultTag && TextUtils.isEmpty(tag)) {
            tag = "KLog";
        } else if (!useDefaultTag) {
            tag = defaultTag;
        }

        // msg is null only when a caller passes a null array, as in d(tag, (Object[]) null).
        String log = (msg == null) ? "Log with null object" : formatParams(msg);
        // Gives a prefix such as "[ (Foo.java:42)#onCreate ] ".
        String headString = "[ (" + tempTag + ":" + lineNumber + ")#" + methodName + " ] ";

        return new String[]{tag, log, headString};
    }

}
