package com.pelnono.base

/**
 * The app's storage roots: the app directory for its own files and for media kept on the device.
 * Both end with a separator.
 */
object StorageDirs {
    fun baseDir(): String = StoragePaths.appDir

    fun mediaBaseDir(): String = StoragePaths.appDir
}
