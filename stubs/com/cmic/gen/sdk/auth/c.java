package com.cmic.gen.sdk.auth;

/**
 * Stand-in for the CMCC quick-login SDK's core class (obfuscated name c, not served by any
 * registry): the debug switch and the static field f the app clears by reflection.
 */
public class c {
    private static Object f;
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
