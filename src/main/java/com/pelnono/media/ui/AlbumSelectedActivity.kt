/*
 * List screen showing the items in AlbumSelectionConfig's selection through AlbumBaseAdapter,
 * which the base list screen obtains from adapter(). It fills the list once when the view is built
 * and re-reads the original-size flag and the done button state on every resume.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumBaseAdapter
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil

import javax.inject.Inject

/**
 * 已选的图片/视频
 */
class AlbumSelectedActivity : Hilt_AlbumSelectedActivity() {

    companion object {
        /**
         * Request code for starting this screen for a result, distinct from the preview screen's
         * 9906.
         */
        const val REQUESTCODE = 9905
        fun startActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, AlbumSelectedActivity::class.java), REQUESTCODE)
        }
    }


    @Inject
    lateinit var adapter: AlbumBaseAdapter

    override fun adapter(): BaseNormalAdapter<AlbumEntity> {
        return adapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.album_selected))
        // Loaded only here, so the rows are not rebuilt on resume.
        adapter.setList(AlbumSelectionConfig.instance.selectAlbumList)
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        setSourceSelected(AlbumPickMemoryUtil.instance.isOriginal())
        setDoneBtnState()
    }
}
