/*
 * Starts a media scan through AlbumLoaderUtil, using the media type and loader settings from the
 * AlbumSelectionConfig singleton, and reports through loadCompleted when it ends. The activity
 * must be assigned before loadAlbums runs. The loaded folders and entities are not kept here, so
 * observers only learn that loading finished.
 */
package com.pelnono.media.viewmodel

import app.album.AlbumLoadListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.utils.AlbumLoaderUtil
import app.logging.Logger

class AlbumPickViewModel : BaseViewModel() {

    /**
     * Only ever set to true here. It is never reset, so it does not show later reloads.
     */
    val loadCompleted = MutableLiveData<Boolean>()

    /**
     * If this is read before it is assigned, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var activity: AppCompatActivity

    fun loadAlbums() {
        Logger.logWarn("sgl", "---------" + AlbumSelectionConfig.getInstance().mediaType())
        AlbumLoaderUtil(
            activity,
            AlbumSelectionConfig.getInstance().mediaType(),
            AlbumSelectionConfig.getInstance().loaderConfig(),
            object : AlbumLoadListener {
                override fun loadComplete(
                    folders: ArrayList<AlbumFolderEntity>,
                    entities: ArrayList<AlbumEntity>
                ) {
                    // LiveData's value setter must be called on the main thread, so this callback
                    // has to run there.
                    loadCompleted.value = true
                }
            })
            .startLoading()
    }
}
