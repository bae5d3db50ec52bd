package com.pelnono.basemoments.db.table

import com.pelnono.basemoments.model.base.ContentsBean

/**
 * A moment (dynamic): its content parts. The Hilt component shares one instance among the moments
 * screens.
 */
class ContentModel {
    var contents: List<ContentsBean>? = null

    var title: String? = null

    var remark: Remark? = null

    /** The labels the moment is tagged with. */
    var labels: List<String>? = null

    /** Who posted the moment. */
    var userId: Long = 0

    /** The kind of moment; the files of kind 4 are addressed by their server path as they are. */
    var aType: Int = 0

    /** The number the server gave the moment when it was published. */
    var dynamicNo: String? = null

    /** Takes the values of [other] and returns this copy. */
    fun clone(other: ContentModel): ContentModel = apply {
        contents = other.contents
        dynamicNo = other.dynamicNo
        title = other.title
        remark = other.remark
        labels = other.labels
        userId = other.userId
        aType = other.aType
    }

    /** What the moment is posted to: plateType 1 and 2 take pictures and videos, 0 a place. */
    class Remark {
        var plateType: Int = 0

        /** The moment's cover pictures, the first one shown on its share card. */
        private var coverFiles: List<UploadDyTable>? = null

        fun getCoverFiles(): List<UploadDyTable>? = coverFiles

        fun setCoverFiles(files: List<UploadDyTable>?) {
            coverFiles = files
        }
    }
}
