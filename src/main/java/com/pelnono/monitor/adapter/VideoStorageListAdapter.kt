package com.pelnono.monitor.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.monitor.entity.VideoStorageEntity

/**
 * 视频存储列表: one row per video storage of the video storage list screen.
 */
class VideoStorageListAdapter : BaseNormalAdapter<VideoStorageEntity>(R.layout.item_monitor_row, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: VideoStorageEntity, position: Int) {
    }
}
