package com.pelnono.base

/**
 * The environment chosen on the login screen's develop-only spinner. The spinner position p keeps
 * the environment type p + 1 under "apiType" (1 production, 2 contest, 3 test, 4 local), the key
 * StoragePaths.getEnvType reads, and the server paths are set again at once.
 */
object SPHelper {

    fun getOS(): Int = (App.instance.mmkv.decodeInt("apiType", StoragePaths.getEnvType()) - 1).coerceAtLeast(0)

    fun saveOS(position: Int) {
        App.instance.mmkv.encode("apiType", position + 1)
        App.instance.changeApi()
    }
}
