/*
 * Serves as the entry point for opening the album picker. create() wraps an activity in a weak
 * reference, and each open method returns a new AlbumSelectionModel bound to this selector, with a
 * fixed or caller-given album type. The activity is read back when the model launches the picker.
 */
package com.pelnono.media.model

import android.app.Activity

import com.pelnono.media.hilt.AlbumSelectionConfig

import java.lang.ref.WeakReference

class AlbumSelector private constructor(activity: Activity) {
    private val mActivity: WeakReference<Activity>

    val activity: Activity?
        get() = mActivity.get()

    init {
        // Holding the activity weakly keeps the selector from keeping it alive.
        mActivity = WeakReference(activity)
    }

    /**
     * 打开相册选择图片且可截取的
     */
    fun chopAlbum(): AlbumSelectionModel {
        // Uses album type 1 with cropping turned on.
        return AlbumSelectionModel(this, 1, true)
    }

    /**
     * 默认打开相册
     */
    fun openAlbum(): AlbumSelectionModel {
        return AlbumSelectionModel(this, 0)
    }

    /**
     * 继续打开相册选择
     */
    fun reOpenAlbum(): AlbumSelectionModel {
        // Passes AlbumSelectionConfig.instance rather than cleanInstance, with album type 0.
        return AlbumSelectionModel(this, 0, AlbumSelectionConfig.instance)
    }

    /***
     * 按照类型选择
     */
    fun openAlbum(albumType: Int): AlbumSelectionModel {
        return AlbumSelectionModel(this, albumType)
    }


    companion object {

        fun create(activity: Activity): AlbumSelector {
            return AlbumSelector(activity)
        }
    }
}
