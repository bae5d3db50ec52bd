package com.pelnono.base.utils

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/** Downloads of files the app keeps, such as an update package. */
object VFileUtils {

    /**
     * Saves url to filePath (blocking; call it off the main thread). With an md5 given, the file
     * is kept only when its MD5 matches. Returns whether the file is there.
     */
    fun saveFileFromUrl(context: Context, url: String, filePath: String, md5: String?): Boolean {
        val file = File(filePath)
        return try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body() ?: return false
                if (!response.isSuccessful) return false
                file.parentFile?.mkdirs()
                file.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
            if (md5.isNullOrEmpty() || md5.equals(md5Of(file), ignoreCase = true)) true else {
                file.delete()
                false
            }
        } catch (e: Exception) {
            file.delete()
            false
        }
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
