package com.pelnono.media.utils

import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity

/**
 * What the album loader found (folders and all entries), the list on screen, the position tapped
 * last and whether originals are wanted, shared by the picker, folder list and preview screens.
 */
class AlbumPickMemoryUtil {
    private var imageFolders: ArrayList<AlbumFolderEntity> = ArrayList()
    private var latelyImages: ArrayList<AlbumEntity> = ArrayList()
    private var currentList: ArrayList<AlbumEntity> = ArrayList()
    private var lastPosition = 0
    private var original = false

    fun setImageFolders(folders: ArrayList<AlbumFolderEntity>) { imageFolders = folders }
    fun getFolderList(): ArrayList<AlbumFolderEntity> = imageFolders
    fun setLatelyImages(images: ArrayList<AlbumEntity>) { latelyImages = images }
    fun getAllAlbums(): ArrayList<AlbumEntity> = latelyImages
    fun setCurrentFolderImages(images: ArrayList<AlbumEntity>) { currentList = images }
    fun setCurrentList(images: ArrayList<AlbumEntity>) { currentList = images }

    /** The list shown in the picker, which the preview pages through. */
    fun albumList(): ArrayList<AlbumEntity> = currentList

    fun saveLastPosition(position: Int) { lastPosition = position }
    fun setCurrentPosition(position: Int) { lastPosition = position }
    fun currentPosition(): Int = lastPosition
    fun getCurrentPosition(): Int = lastPosition

    fun setOriginal(original: Boolean) { this.original = original }
    fun setOriginSelected(original: Boolean) { this.original = original }
    fun isOriginal(): Boolean = original
    fun getSelectedSource(): Boolean = original

    /** Originals are returned as they are, without compressing first. */
    fun isDirectFinish(): Boolean = original

    fun clear() {
        imageFolders = ArrayList()
        latelyImages = ArrayList()
        currentList = ArrayList()
    }

    companion object {
        @get:JvmName("sharedInstance")
        val instance = AlbumPickMemoryUtil()

        @JvmStatic
        fun getInstance(): AlbumPickMemoryUtil = instance
    }
}
