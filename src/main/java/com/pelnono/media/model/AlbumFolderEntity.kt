/*
 * Groups album items under one folder for a folder list, with an item count, a checked count and a
 * selection flag. The item list is recreated on read if it was set to null, and the cover path is
 * the sourcePath of the last item, so a folder needs at least one item before its cover is read.
 */
package com.pelnono.media.model

import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

class AlbumFolderEntity : BaseItem(), Serializable {
    /***
     * 文件名
     */
    var folderName: String? = null
    /**
     * 文件路径
     */
    var folderPath: String? = null
    /**
     * 图片数量
     */
    var num: Int = 0
    /**
     * check 图片数量
     */
    var checkNum: Int = 0
    /**
     * 文件夹是否选中
     */
    var isCheck: Boolean = false
    /**
     * 文件夹下的所以图片
     */
    private var albumList: ArrayList<AlbumEntity>? = ArrayList()

    /**
     * Replaces a null list with a new empty one, so callers never get null.
     */
    fun getAlbumList(): ArrayList<AlbumEntity> {
        if (albumList == null) {
            albumList = ArrayList()
        }
        return albumList!!
    }

    /**
     * Null is accepted here; the next getAlbumList call then swaps in a new empty list.
     */
    fun setAlbumList(albumList: ArrayList<AlbumEntity>?) {
        this.albumList = albumList
    }


    /**
     * @return 返回文件夹封面
     */
    val folderCoverPath: String
        get() = getAlbumList()[albumList!!.size - 1].sourcePath
}
