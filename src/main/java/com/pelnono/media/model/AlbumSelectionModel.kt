/*
 * Builds one album picker request. Each constructor binds an AlbumSelector and an
 * AlbumSelectionConfig and then writes the album type into that config. The chained setters write
 * further options into the same config object, so they must run before forResult or start opens
 * AlbumPickerActivity. The Intent built in forResult carries no extras, so the options reach the
 * picker only through the config object.
 */
package com.pelnono.media.model

import android.content.Intent

import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.ui.AlbumPickerActivity

import app.logging.Logger

class AlbumSelectionModel {
    var selectionConfig: AlbumSelectionConfig
    private val selector: AlbumSelector

    /**
     * 初始化配置
     */
    constructor(selector: AlbumSelector, albumType: Int) {
        this.selector = selector
        // The album type is written after the config is taken, so it overrides whatever type that
        // instance held; the third constructor follows the same order.
        selectionConfig = AlbumSelectionConfig.cleanInstance
        selectionConfig.setAlbumType(albumType)
    }

    /**
     * 初始化配置
     */
    constructor(selector: AlbumSelector, albumType: Int, isChop: Boolean) {
        this.selector = selector
        selectionConfig = AlbumSelectionConfig.cleanInstance
        Logger.logWarn("sgl", "albumType===$albumType")
        selectionConfig.setAlbumType(albumType)
        selectionConfig.setChop(isChop)
        Logger.logWarn("sgl", "albumType===" + selectionConfig.getAlbumType())

    }

    /**
     * 初始化配置
     *
     * @param albumType       相册类型 {必须}
     * @param selectionConfig 直接传入选择配置项类
     */
    constructor(selector: AlbumSelector, albumType: Int, selectionConfig: AlbumSelectionConfig) {
        this.selector = selector
        // The passed config is used as given apart from its album type; reOpenAlbum passes
        // AlbumSelectionConfig.instance here.
        this.selectionConfig = selectionConfig
        selectionConfig.setAlbumType(albumType)
    }

    /**
     * @param requestCode 请求码
     */
    fun forResult(requestCode: Int)  {
        val activity = selector.activity
        // The selector holds the activity weakly, so once that activity is gone this returns
        // without starting anything.
        if (activity == null) {
            return
        }
        val intent = Intent(activity, AlbumPickerActivity::class.java)
        // The picker's result arrives in that activity's onActivityResult under the given
        // requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * @param isCanNsfw 是否可选择裸露图和色情内容
     */
    fun setCanNsfw(isCanNsfw: Boolean): AlbumSelectionModel {
        this.selectionConfig.setCanNsfw(isCanNsfw)
        // Returning the same model lets calls chain, for example
        // openAlbum().setMaxCount(9).setCanGif(false).forResult(100), which writes a maximum of 9
        // and no GIFs before the launch.
        return this@AlbumSelectionModel
    }

    /**
     * @param maxCount 最大选择数量
     */
    fun setMaxCount(maxCount: Int): AlbumSelectionModel {
        selectionConfig.setMaxCount(maxCount)
        return this@AlbumSelectionModel
    }


    /**
     * @param isChop 是否是拍照选择图片继续编辑\剪裁图片
     */
    fun setChop(isChop: Boolean): AlbumSelectionModel {
        selectionConfig.setChop(isChop)
        return this@AlbumSelectionModel
    }

    /**
     * @param isCompress 是否压缩
     */
    fun setCompresss(isCompress: Boolean): AlbumSelectionModel {
        selectionConfig.setCompress(isCompress)
        return this@AlbumSelectionModel
    }

    /**
     * @param gif 是否可选择动态图
     */
    fun setCanGif(gif: Boolean): AlbumSelectionModel {
        selectionConfig.setCanGif(gif)
        return this@AlbumSelectionModel
    }

    /**
     * @param isShowCompress 是否显示"是否发送原图"
     */
    fun setShowCompress(isShowCompress: Boolean): AlbumSelectionModel {
        selectionConfig.setShowCompress(isShowCompress)
        return this@AlbumSelectionModel
    }

    fun setSelectAlbumList(selectAlbumList: ArrayList<AlbumEntity>): AlbumSelectionModel {
        selectionConfig.setSelectAlbumList(selectAlbumList)
        return this@AlbumSelectionModel
    }

    /**
     * 开始跳转
     */
    fun start() {
        // Unlike forResult, this asserts the activity is present and throws NullPointerException
        // if the weak reference has already been cleared.
        AlbumPickerActivity.startActivity(selector.activity!!)
    }
}
