/*
 * Queries the external MediaStore files table for images, videos, audio, or images plus MP4
 * videos, chosen by albumType, and groups the rows into album folders by parent directory.
 * startLoading clears the shared AlbumPickMemoryUtil cache and starts a loader whose id is
 * albumType. onCreateLoader builds the matching CursorLoader. onLoadFinished walks the cursor,
 * marks items already in AlbumSelectionConfig's selection, stores the folders and items in
 * AlbumPickMemoryUtil and reports them to the listener. The loader is destroyed after each result,
 * so every startLoading runs a fresh query.
 */
package com.pelnono.media.utils

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.album.AlbumLoadListener
import app.logging.Logger
import com.pelnono.media.R
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity
import java.io.File
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * 描述：多媒体文件加载
 */
class AlbumLoaderUtil(
    private val activity: AppCompatActivity,
    private val albumType: Int,
    private val isGif: Boolean,
    private val albumLoadListener: AlbumLoadListener?
) : LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * A value of 0 for mMaxDuration means no upper bound. mMinDuration is combined with the
     * caller's minimum by taking the larger of the two.
     */
    private var mMaxDuration: Long = 0
    private var mMinDuration: Long = 0

    // region helpers
    private fun markIfSelected(albumEntity: AlbumEntity) {
        // Items are matched by sourcePath alone, and the loop stops at the first hit, so each item
        // costs at most one pass over the current selection.
        for (selected in AlbumSelectionConfig.getInstance().getSelectedList()) {
            if (albumEntity.sourcePath == selected.sourcePath) {
                albumEntity.isCheck = true
                break
            }
        }
    }

    private fun createLoader(id: Int): Loader<Cursor> {
        // The id is albumType as given to initLoader: 1 loads images, 2 videos, 3 audio, and any
        // other value images plus MP4 videos. All four read the same columns in ascending _ID
        // order.
        return when (id) {
            // 图片
            1 -> {
                // GIFs are excluded by MIME type only when isGif is false; the single ? is bound
                // to MEDIA_TYPE_IMAGE.
                val selection =
                    if (isGif) SELECTION_SINGLE_MEDIA
                    else SELECTION_SINGLE_MEDIA + " AND mime_type!='image/gif'"
                CursorLoader(activity, mFilesUri, PROJECTION, selection, getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), SORT_ORDER)
            }
            // 视频
            2 -> {
                // With no bounds set this gives "0 < duration and duration <= Long.MAX_VALUE", so
                // videos whose duration is 0 are left out.
                val selection = getSelectionArgsForSingleMediaCondition(buildDurationCondition(0, 0))
                CursorLoader(activity, mFilesUri, PROJECTION, selection, getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), SORT_ORDER)
            }
            // 音频
            3 -> {
                // A minimum of 500 turns the lower bound into an inclusive "500 <= duration",
                // which drops audio shorter than half a second.
                val selection =
                    getSelectionArgsForSingleMediaCondition(buildDurationCondition(0, 500))
                CursorLoader(activity, mFilesUri, PROJECTION, selection, getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO), SORT_ORDER)
            }
            else -> {
                val selection =
                    getSelectionArgsForAllMediaCondition(buildDurationCondition(0, 0), isGif)
                Logger.logWtf(selection)
                // The two ? placeholders in the combined selection are bound in order, image first
                // and then video.
                CursorLoader(activity, mFilesUri, PROJECTION, selection, ALL_MEDIA_SELECTION_ARGS, SORT_ORDER)
            }
        }
    }

    /**
     * An exMaxLimit of 0 adds no cap; otherwise the smaller of it and the configured maximum wins.
     * The lower bound is strict when it is 0 and inclusive otherwise. For example, exMaxLimit 0,
     * exMinLimit 500 and nothing configured give "500 <= duration and duration <= Long.MAX_VALUE".
     */
    private fun buildDurationCondition(exMaxLimit: Long, exMinLimit: Long): String {
        val maxLimit = if (mMaxDuration == 0L) Long.MAX_VALUE else mMaxDuration
        val effectiveMax = if (exMaxLimit == 0L) maxLimit else min(maxLimit, exMaxLimit)
        val effectiveMin = max(exMinLimit, mMinDuration)
        // A fixed locale keeps the number formatting independent of the device's default locale.
        return String.format(
            Locale.CHINA, "%d <%s duration and duration <= %d",
            effectiveMin, if (effectiveMin == 0L) "" else "=", effectiveMax
        )
    }

    /**
     * Folders are matched by the parent directory's name, not its full path. A new folder takes
     * the parent's name and absolute path and is appended to the list. A path with no parent
     * directory makes the !! throw.
     */
    private fun findOrCreateFolder(path: String, imageFolders: MutableList<AlbumFolderEntity>): AlbumFolderEntity {
        val folderParent = File(path).parentFile
        imageFolders.forEach { folder ->
            if (folder.folderName == folderParent!!.name) {
                return folder
            }
        }
        val folder = AlbumFolderEntity()
        folder.folderName = folderParent.name
        folder.folderPath = folderParent.absolutePath
        imageFolders.add(folder)
        return folder
    }

    /**
     * The current-folder list starts as the full item list, which matches the "all" folder placed
     * first.
     */
    private fun saveAndNotify(imageFolders: ArrayList<AlbumFolderEntity>, latelyImages: ArrayList<AlbumEntity>) {
        AlbumPickMemoryUtil.getInstance().setImageFolders(imageFolders)
        AlbumPickMemoryUtil.getInstance().setLatelyImages(latelyImages)
        AlbumPickMemoryUtil.getInstance().setCurrentFolderImages(latelyImages)
        albumLoadListener?.loadComplete(imageFolders, latelyImages)
    }

    // endregion

    fun startLoading() {
        // Clearing before the query means the cache holds only this load's results once
        // saveAndNotify runs.
        AlbumPickMemoryUtil.getInstance().clear()
        // initLoader reuses a live loader with the same id. onLoadFinished destroys it, so a later
        // call creates a new loader.
        activity.supportLoaderManager.initLoader(albumType, null, this)
    }

    /**
     * A null or empty cursor still reaches saveAndNotify, so the listener gets two empty lists and
     * no "all" folder.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        val imageFolders = ArrayList<AlbumFolderEntity>()
        val allImagesFolder = AlbumFolderEntity()
        val latelyImages = ArrayList<AlbumEntity>()

        if (null != cursor && cursor.count > 0) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // Columns are looked up by name through PROJECTION indexes, so reordering that
                // array changes which value lands in which field.
                val path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]))
                val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[2]))
                val width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[3]))
                val height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]))
                val duration = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[5]))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[6]))

                val image = AlbumEntity(path, albumType, mimeType, duration.toLong(), size, width, height)

                // 按文件夹分组
                val imageFolder = findOrCreateFolder(path, imageFolders)
                imageFolder.getAlbumList().add(image)
                imageFolder.num = imageFolder.num + 1

                markIfSelected(image)
                // latelyImages keeps cursor order, that is ascending _ID, across all folders.
                latelyImages.add(image)

                allImagesFolder.num = allImagesFolder.num + 1
                cursor.moveToNext()
            }

            // 将全部的图片数据分组到“全部”里面
            if (latelyImages.isNotEmpty()) {
                // 文件夹排序
                imageFolders.sortWith(COMPARATOR)
                // The "all" folder is added after sorting, so it stays at index 0 whatever its
                // count. Its list is latelyImages itself.
                allImagesFolder.folderName = activity.getString(R.string.album_name_default)
                allImagesFolder.setAlbumList(latelyImages)
                imageFolders.add(0, allImagesFolder)
            }
        }
        saveAndNotify(imageFolders, latelyImages)
        // Destroying the loader stops further callbacks on content changes and lets the next
        // startLoading query again.
        activity.supportLoaderManager.destroyLoader(albumType)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return createLoader(id)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        Logger.logWtf("onLoaderReset")
    }

    companion object {
        /**
         * This is the files table of the external volume, which holds rows of every media type.
         */
        private val mFilesUri = MediaStore.Files.getContentUri("external")

        private const val SORT_ORDER = MediaStore.Files.FileColumns._ID + " ASC"

        /**
         * Builds "(media_type=? AND mime_type!='image/gif') OR (media_type=? AND <timeCondition>
         * AND _data like '%.mp4' ) AND _size>0". The GIF clause is left out when includeGif is
         * true.
         */
        private fun getSelectionArgsForAllMediaCondition(timeCondition: String, includeGif: Boolean): String {
            return StringBuilder()
                .append("(").append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?")
                .append(if (includeGif) "" else " AND " + MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'")
                .append(") OR (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?")
                .append(" AND " + timeCondition + " AND _data like '%.mp4' ) AND " + MediaStore.MediaColumns.SIZE + ">0")
                .toString()
        }

        /**
         * Used for video and audio. Unlike SELECTION_SINGLE_MEDIA, it also carries the duration
         * range.
         */
        private fun getSelectionArgsForSingleMediaCondition(timeCondition: String): String {
            return MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0 AND " + timeCondition
        }

        private fun getSelectionArgsForSingleMediaType(mediaType: Int): Array<String> {
            return arrayOf(mediaType.toString())
        }

        private val PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.Video.Media.DURATION,
            MediaStore.MediaColumns.SIZE
        )

        private val SELECTION_SINGLE_MEDIA = StringBuilder().apply {
            append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND ")
            append(MediaStore.MediaColumns.SIZE + ">0")
        }.toString()

        private val ALL_MEDIA_SELECTION_ARGS = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        )

        /**
         * Largest folder first: counts 3 and 7 give 7 then 3. If either side is null,
         * the two count as equal.
         */
        private val COMPARATOR = Comparator { lhs: AlbumFolderEntity?, rhs: AlbumFolderEntity? ->
            if (lhs == null || rhs == null) return@Comparator 0
            Integer.compare(rhs.num, lhs.num)
        }
    }
}
