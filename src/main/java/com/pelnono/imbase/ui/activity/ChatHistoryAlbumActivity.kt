/*
 * Shows a chat's shared media as a three-column grid and opens a tapped item in
 * ShowBigMediaActivity. The companion startActivity packs a MediaInfo and a scope int into intent
 * extras. getIntentData reads them back, initView builds the grid, initValue fills the adapter and
 * bindEventListener wires item clicks. mediaInfo is lateinit, so getIntentData has to run before
 * initValue or any click reads it.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatHistoryAlbumAdapter
import com.pelnono.imbase.databinding.ActivityCommonListBaseBinding
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatHistoryAlbumActivity : Hilt_ChatHistoryAlbumActivity<ActivityCommonListBaseBinding>() {

    private var baseRecyclerView: RecyclerView? = null

    private lateinit var mediaInfo: MediaInfo

    /**
     * Lateinit and not assigned in this class, so it must be set before initView or
     * bindEventListener touch it.
     */
    lateinit var historyAlbumAdapter: ChatHistoryAlbumAdapter

    // Scope passed in via the "scopeType" extra
    private var mFunctionType = 100
    override fun bindEventListener() {
        super.bindEventListener()
        historyAlbumAdapter.setItemClickListener { _, _, position ->
            mediaInfo.index = position
            ShowBigMediaActivity.startActivity(
                this,
                mediaInfo,
                mediaInfo.mediaInfoBeans[position].albumType == 2,
                0,
                false,
                mFunctionType
            )
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Throws if the extra is absent or is not a MediaInfo.
        mediaInfo = intent.getSerializableExtra("extra_data_model") as MediaInfo
        mFunctionType = intent.getIntExtra("scopeType", mFunctionType)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_common_list_base
    }

    override fun initValue() {
        super.initValue()
        // This is the same list the click handler indexes, so adapter positions match
        // mediaInfoBeans indices.
        historyAlbumAdapter.setData(mediaInfo.mediaInfoBeans)
    }

    override fun initView(saveInstanceState: Bundle?) {
        super.initView(saveInstanceState)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        setHeadTitle(R.string.histroy_pic)
        baseRecyclerView = findViewById(R.id.baseRecyclerView)
        baseRecyclerView?.init(historyAlbumAdapter, 3)

        // The span count of 3 matches the column count given to init, and dp2px(6) converts the
        // 6dp gap to pixels.
        baseRecyclerView?.addItemDecoration(GridSpaceDecoration2(3, dp2px(6)))

    }


    override fun showToolbar(): Boolean {
        return true
    }

    companion object {
        fun startActivity(context: Context, mediaInfo: MediaInfo, mFunctionType: Int) {
            Intent(context, ChatHistoryAlbumActivity::class.java).apply {
                // These extra keys must match the ones read in getIntentData.
                putExtra("extra_data_model", mediaInfo)
                putExtra("scopeType", mFunctionType)
            }.run {
                context.startActivity(this)
            }
        }
    }

}
