package com.pelnono.base

/**
 * The app's storage roots: the app directory for its own files, and the download server's root
 * for the media files the server keeps (a file id after its "media/" folder is the file's address).
 * Both end with a separator.
 */
object StorageDirs {
    fun baseDir(): String = StoragePaths.appDir

    fun mediaBaseDir(): String = StoragePaths.downBaseUrl
}
