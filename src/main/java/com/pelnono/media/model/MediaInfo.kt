/*
 * Carries a list of media items, the index of the current one and a burn-after-reading flag; reset
 * clears all three so the object can be reused.
 */
package com.pelnono.media.model

import java.io.Serializable

class MediaInfo : Serializable {
    /**
     * 是否阅后即焚
     */
    var isFire: Boolean = false

    /**
     * 当前图片的index
     */
    var index: Int = 0
    var mediaInfoBeans: ArrayList<AlbumEntity> = arrayListOf()


    fun reset() {
        isFire = false
        index = 0
        mediaInfoBeans.clear()
    }
}
