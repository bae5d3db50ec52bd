package com.pelnono.base.extensions

import android.view.View
import com.pelnono.base.view.EmptyView

// The file, size and view helpers in the receiver form many callers use.

@JvmName("fileExtensionOf")
fun String?.fileExtension(): String? = fileExtension(this)

@JvmName("deleteFileOf")
fun String?.deleteFile(): Boolean = deleteFile(this)

@JvmName("deleteOf")
fun String?.delete(): Boolean = delete(this)

@JvmName("getFileMD5ToStringOf")
fun String?.getFileMD5ToString(): String? = getFileMD5ToString(this)

@JvmName("copyOf")
fun String.copy(target: String, isFolder: Boolean) = copy(this, target, isFolder)

@JvmName("md5EncodeOf")
fun String?.md5Encode(): String? = md5Encode(this)

@JvmName("string2FitMemorySizeOf")
fun Long?.string2FitMemorySize(): String = string2FitMemorySize(this)

@JvmName("getFileSizeForPathOf")
fun String?.getFileSizeForPath(): Long = getFileSizeForPath(this)

@JvmName("byte2FitMemorySizeOfFavoritesOf")
fun Long.byte2FitMemorySizeOfFavorites(): String = byte2FitMemorySizeOfFavorites(this)

@JvmName("setViewWidthOf")
fun View?.setViewWidth(itemWidth: Int) = setViewWidth(this, itemWidth)

@JvmName("setViewWidthOf")
fun View?.setViewWidth(itemWidth: Int, itemHeight: Int) = setViewWidth(this, itemWidth, itemHeight)

/** A voice message's length in seconds as minutes:seconds, e.g. 75 → "01:15". */
fun Long.voiceTime(): String = "%02d:%02d".format(this / 60, this % 60)

@JvmName("voiceTimeOf")
fun voiceTime(seconds: Long): String = seconds.voiceTime()

@JvmName("voiceTimeOfInt")
fun voiceTime(seconds: Int): String = seconds.toLong().voiceTime()

/** Shows the "no data" state when the list is empty, hides the empty view otherwise. */
fun EmptyView?.setEmptyView(isEmpty: Boolean) {
    this?.setState(if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
}

@JvmName("setEmptyViewOf")
fun setEmptyView(emptyView: EmptyView?, isEmpty: Boolean) = emptyView.setEmptyView(isEmpty)
