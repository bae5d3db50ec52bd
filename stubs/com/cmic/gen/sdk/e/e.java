package com.cmic.gen.sdk.e;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the CMCC quick-login SDK's page registry (obfuscated name e, not served by any
 * registry): the map of open authorization pages, cleared by the app through reflection.
 */
public class e {
    public static final ConcurrentHashMap<Object, Object> a = new ConcurrentHashMap<>();
}
