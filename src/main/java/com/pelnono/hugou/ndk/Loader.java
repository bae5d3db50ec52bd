/*
 * Loads the yhsdk native library and forwards log-level, timing, reload and system-info calls to
 * native methods through static wrappers.
 */
package com.pelnono.hugou.ndk;

import android.util.Log;

public class Loader {
    protected static final String TAG = "PELNONO";

    /**
     * Must succeed before any native method here is called. Catching Throwable turns
     * UnsatisfiedLinkError or SecurityException into a false result instead of a crash. Calling it
     * again is harmless, because loadLibrary ignores a library that is already loaded.
     */
    public static boolean load() {
        try {
            System.loadLibrary("yhsdk");
            Log.d(TAG, "Load libyhsdk.so successful!");
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "Load libyhsdk.so failure!");
            e.printStackTrace();
            return false;
        }
    }

    private static native void n_closeSpendTime();

    private static native int n_getLogLevel();

    private static native String n_getSystemInfo();

    private static native void n_openSpendTime();

    private static native void n_reload();

    private static native void n_setLogLevel(int i);

    /**
     * The level value is passed unchanged, and its meaning is defined on the native side.
     */
    public static void setLogLevel(int level) {
        n_setLogLevel(level);
    }

    public static int getLogLevel() {
        return n_getLogLevel();
    }

    public static String getSystemInfo() {
        return n_getSystemInfo();
    }

    public static void reload() {
        n_reload();
    }

    public static void openSpendTime() {
        n_openSpendTime();
    }

    public static void closeSpendTime() {
        n_closeSpendTime();
    }
}
