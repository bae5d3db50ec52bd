package com.pelnono.componet_transfer.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.componet_transfer.model.FileEntity
import java.io.File

/**
 * Turns a local file (a path, or a system picker's Uri) into the FileEntity an upload takes:
 * name, size, mime, md5, time and a new upload id.
 */
class FileForSystemUtils private constructor() {

    companion object {
        val instance: FileForSystemUtils by lazy { FileForSystemUtils() }

        @JvmName("obtain")
        fun getInstance(): FileForSystemUtils = instance
    }

    /** null when no file is at [path]. */
    fun getFileEntity(path: String?): FileEntity? {
        val file = path?.let { File(it) } ?: return null
        if (!file.isFile) return null
        return FileEntity().apply {
            fileName = file.name
            fileSize = file.length()
            filePath = file.absolutePath
            fileTime = file.lastModified()
            fileMime = getFileMime(file.absolutePath)
            md5 = getFileMD5ToString(file)
            uploadId = SnowflakeIdWorker.instance?.nextId() ?: System.nanoTime()
        }
    }

    fun toFileEntity(path: String?): FileEntity? = getFileEntity(path)

    /**
     * The local path of a picked file: a file Uri's own path, or a content Uri's bytes copied into
     * the cache folder under the name the provider gives. null when nothing can be read.
     */
    fun getFileFromUri(uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        val resolver = App.instance.contentResolver
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0).substringAfterLast('/')
        }
        val target = File(StoragePaths.cacheDir(), name)
        return try {
            target.parentFile?.mkdirs()
            resolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return null
            target.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** The picked file as an entity; only the path is set when the file cannot be read. */
    fun getFileByUri(uri: Uri): FileEntity {
        val path = getFileFromUri(uri)
        return getFileEntity(path) ?: FileEntity().apply { filePath = path; this.uri = uri }
    }
}
