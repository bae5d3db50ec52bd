package com.pelnono.media.hilt

import com.pelnono.media.model.AlbumEntity
import java.util.Locale

/**
 * Album picker settings and the current selection, shared by the picker, preview, camera and crop
 * screens. albumType is the loader id (0 images and .mp4 videos, 1 images, 2 videos, 3 audio).
 */
class AlbumSelectionConfig {
    private var albumType = 0
    private var maxCount = 9
    private var chop = false
    private var isCompress = false
    private var isCanGif = false
    private var isCanNsfw = false
    private var isShowCompress = true

    private var selection: ArrayList<AlbumEntity> = ArrayList()

    /** The selected entries, in the order they were checked. */
    val selectAlbumList: ArrayList<AlbumEntity> get() = selection

    /** The shots of the camera's grid: the selection the camera adds them to. */
    val allImg: ArrayList<AlbumEntity> get() = selection

    val isChop: Boolean get() = chop
    val isChopEnabled: Boolean get() = chop

    @get:JvmName("selectedListOf")
    val selectedList: ArrayList<AlbumEntity> get() = selectAlbumList
    fun getSelectedList(): ArrayList<AlbumEntity> = selectAlbumList
    fun getSelectedAlbums(): ArrayList<AlbumEntity> = selectAlbumList
    fun selectedAlbums(): ArrayList<AlbumEntity> = selectAlbumList
    fun getSelectedMedia(): ArrayList<AlbumEntity> = selectAlbumList
    fun selectedItems(): ArrayList<AlbumEntity> = selectAlbumList

    fun setAlbumType(albumType: Int) { this.albumType = albumType }
    fun getAlbumType(): Int = albumType
    fun mediaType(): Int = albumType
    fun loaderConfig(): Boolean = isCanGif
    fun setMaxCount(maxCount: Int) { this.maxCount = maxCount }
    fun maxCount(): Int = maxCount
    fun maxSelectCount(): Int = maxCount
    fun setChop(isChop: Boolean) { chop = isChop }
    fun setCompress(isCompress: Boolean) { this.isCompress = isCompress }
    fun setCanGif(isCanGif: Boolean) { this.isCanGif = isCanGif }
    fun setCanNsfw(isCanNsfw: Boolean) { this.isCanNsfw = isCanNsfw }
    fun setShowCompress(isShowCompress: Boolean) { this.isShowCompress = isShowCompress }
    fun isShowOrigin(): Boolean = isShowCompress
    fun setSelectAlbumList(selectAlbumList: ArrayList<AlbumEntity>) { selection = selectAlbumList }

    /** Crop mode picks one picture and goes straight to the crop screen, without check boxes. */
    fun isSingleSelect(): Boolean = chop
    fun isSingleMode(): Boolean = chop

    fun selectCount(): Int = selectAlbumList.size
    fun selectedCount(): Int = selectAlbumList.size
    fun getSelectedCount(): Int = selectAlbumList.size

    /** Adds a checked entry once, or drops an unchecked one (matched by path). */
    fun select(isCheck: Boolean, item: AlbumEntity) {
        val index = selectAlbumList.indexOfFirst { it.sourcePath == item.sourcePath }
        if (isCheck && index < 0) selectAlbumList.add(item)
        if (!isCheck && index >= 0) selectAlbumList.removeAt(index)
    }

    fun updateSelection(isCheck: Boolean, item: AlbumEntity) = select(isCheck, item)

    /** The 1-based place of the entry in the selection, "" when it is not selected. */
    fun selectedIndexText(item: AlbumEntity): String {
        val index = selectAlbumList.indexOfFirst { it.sourcePath == item.sourcePath }
        return if (index < 0) "" else (index + 1).toString()
    }

    fun checkText(item: AlbumEntity): String = if (item.isCheck) selectedIndexText(item) else ""

    /** Total size of the selection, e.g. "(1.5M)" or "(300K)". */
    fun totalSizeText(): String {
        val total = selectAlbumList.sumOf { it.size }
        return if (total >= 1024 * 1024) String.format(Locale.US, "(%.1fM)", total / 1024.0 / 1024.0)
        else String.format(Locale.US, "(%dK)", total / 1024)
    }

    fun getOriginSizeText(): String = totalSizeText()

    private fun reset() {
        albumType = 0
        maxCount = 9
        chop = false
        isCompress = false
        isCanGif = false
        isCanNsfw = false
        isShowCompress = true
        selection = ArrayList()
    }

    companion object {
        @get:JvmName("sharedInstance")
        val instance = AlbumSelectionConfig()

        @JvmStatic
        fun getInstance(): AlbumSelectionConfig = instance

        /** The shared config, back to its defaults with an empty selection. */
        val cleanInstance: AlbumSelectionConfig
            get() = instance.also { it.reset() }
    }
}
