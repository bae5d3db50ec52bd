package com.pelnono.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import java.io.File
import java.io.FileOutputStream

object ImageUtils {
    /** Writes [bitmap] to [filePath] in [format] (creating the folders), recycling it after when asked. */
    @JvmStatic
    @JvmOverloads
    fun save(bitmap: Bitmap?, filePath: String, format: Bitmap.CompressFormat, recycle: Boolean = false): Boolean =
        save(bitmap, File(filePath), format, recycle)

    @JvmStatic
    @JvmOverloads
    fun save(bitmap: Bitmap?, file: File, format: Bitmap.CompressFormat, recycle: Boolean = false): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false
        file.parentFile?.mkdirs()
        val saved = try {
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            false
        }
        if (recycle && !bitmap.isRecycled) bitmap.recycle()
        return saved
    }

    /** [bitmap] turned by [degrees], mirrored left to right when [mirror]. */
    @JvmStatic
    @JvmOverloads
    fun getRotatedBitmap(bitmap: Bitmap?, degrees: Int, mirror: Boolean = false): Bitmap? {
        if (bitmap == null) return null
        val matrix = Matrix().apply {
            postRotate(degrees.toFloat())
            if (mirror) postScale(-1f, 1f)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** What [view] shows, drawn into a bitmap of its size. */
    @JvmStatic
    fun view2Bitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
