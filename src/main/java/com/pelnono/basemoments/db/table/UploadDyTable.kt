package com.pelnono.basemoments.db.table

/**
 * A file queued for upload with a moment: its path and media data; fileType 3 is a video, 2 any
 * other file.
 */
class UploadDyTable {
    var filePath: String = ""
    var fileType: Int = 0
    var mimeType: String? = null
    var duration: Long = 0
    var size: Long = 0
    var width: Int = 0
    var height: Int = 0
}
