/*
 * Checks the album picker's loading and selection without a real media store. A MatrixCursor with
 * the media columns is passed straight to AlbumLoaderUtil.onLoadFinished, and results are read
 * both from the AlbumLoadListener callback and from the AlbumPickMemoryUtil singleton. Selection
 * goes through AlbumSelectionConfig.cleanInstance. The folder list screen reads its folders from
 * AlbumPickMemoryUtil and returns the picked folder's path as its result.
 */
package com.pelnono.media

import android.app.Activity
import android.database.MatrixCursor
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.content.Loader
import app.album.AlbumLoadListener
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.ui.AlbumFolderListActivity
import com.pelnono.media.utils.AlbumLoaderUtil
import com.pelnono.media.utils.AlbumPickMemoryUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The album picker: pictures grouped into folders, the selection kept across loads, and the folder list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AlbumPickerTest {
    @After
    fun reset() {
        // The value is discarded; the property is read only for what its getter does, before the
        // activities are finished.
        AlbumSelectionConfig.cleanInstance
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    /**
     * The columns, in order, are id, path, mime type, width, height, duration and size, as each
     * row below fills them.
     */
    private fun cursorOf(vararg paths: String) = MatrixCursor(arrayOf(
        MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.Media.DURATION,
        MediaStore.MediaColumns.SIZE)).apply {
        // Each row uses its index as id (0 to 3), with fixed values: JPEG, 10 by 20, duration 0,
        // size 100.
        paths.forEachIndexed { i, p -> addRow(arrayOf<Any>(i, p, "image/jpeg", 10, 20, 0, 100)) }
    }

    @Test
    fun loadedPicturesAreGroupedIntoFoldersLargestFirstBehindAnAllFolder() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // b.jpg is selected before the load so the test can see its loaded copy come back checked;
        // its null mime type differs from the cursor's.
        AlbumSelectionConfig.cleanInstance.select(true, AlbumEntity("/dcim/Camera/b.jpg", 1, null, 0, 0, 0, 0))
        var reported: ArrayList<AlbumFolderEntity>? = null
        val loader = AlbumLoaderUtil(activity, 1, false, object : AlbumLoadListener {
            override fun loadComplete(folderList: ArrayList<AlbumFolderEntity>, albumList: ArrayList<AlbumEntity>) {
                reported = folderList
            }
        })
        // Three pictures are under /dcim/Camera and one under /pictures/Screens; each folder is
        // its pictures' parent path, named by that path's last part.
        loader.onLoadFinished(Loader(activity), cursorOf(
            "/pictures/Screens/s.jpg", "/dcim/Camera/a.jpg", "/dcim/Camera/b.jpg", "/dcim/Camera/c.jpg"))

        val folders = AlbumPickMemoryUtil.instance.getFolderList()
        assertEquals(reported, folders)
        // The all-pictures folder comes first, then Camera with 3 pictures before Screens with 1.
        assertEquals(listOf(activity.getString(R.string.album_name_default), "Camera", "Screens"), folders.map { it.folderName })
        // The all-pictures folder counts all 4 pictures.
        assertEquals(listOf(4, 3, 1), folders.map { it.num })
        assertEquals("/dcim/Camera", folders[1].folderPath)
        // the entry already selected comes back checked; the others do not
        val camera = folders[1].getAlbumList()
        // Camera keeps cursor order a, b, c, and only b, whose path matches the earlier selection,
        // is checked.
        assertEquals(listOf(false, true, false), camera.map { it.isCheck })
        assertEquals(4, AlbumPickMemoryUtil.instance.getAllAlbums().size)
    }

    @Test
    fun anEmptyLoadStillReportsEmptyLists() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var called = false
        AlbumLoaderUtil(activity, 0, false, object : AlbumLoadListener {
            override fun loadComplete(folderList: ArrayList<AlbumFolderEntity>, albumList: ArrayList<AlbumEntity>) {
                called = folderList.isEmpty() && albumList.isEmpty()
            }
        }).onLoadFinished(Loader(activity), null)
        assertTrue(called)
    }

    @Test
    fun pickingAFolderReturnsItsPath() {
        val folder = AlbumFolderEntity().apply {
            folderName = "Camera"; folderPath = "/dcim/Camera"; num = 1
            getAlbumList().add(AlbumEntity("/dcim/Camera/a.jpg", 1, "image/jpeg", 0, 1, 1, 1))
        }
        AlbumPickMemoryUtil.instance.setImageFolders(arrayListOf(folder))
        val screen = Robolectric.buildActivity(AlbumFolderListActivity::class.java).setup().get()
        assertEquals(1, screen.adapter.itemCount)
        // The adapter's click listener is invoked directly for position 0, without laying out and
        // clicking a row.
        screen.adapter.itemClickListener!!.invoke(screen.window.decorView, folder, 0)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the folder's path under "folderPath".
        assertEquals("/dcim/Camera", shadowOf(screen).resultIntent.getStringExtra("folderPath"))
    }

    @Test
    fun selectionKeepsCheckOrderAndDropsUnchecked() {
        val config = AlbumSelectionConfig.cleanInstance
        val a = AlbumEntity("/a.jpg", 1, null, 0, 0, 0, 0)
        val b = AlbumEntity("/b.jpg", 1, null, 0, 0, 0, 0)
        config.select(true, a)
        config.select(true, b)
        // Selecting a again neither moves it behind b, since b stays second, nor leaves a second
        // copy, as the later contains check shows.
        config.select(true, a)
        // selectedIndexText is the 1-based position in selection order, given as text.
        assertEquals("2", config.selectedIndexText(b))
        config.select(false, a)
        // Unchecking a removes it, so b's number drops from 2 to 1.
        assertEquals("1", config.selectedIndexText(b))
        assertFalse(config.selectAlbumList.contains(a))
    }
}
