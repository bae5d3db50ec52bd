package com.pelnono.monitor.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.monitor.entity.VideoStorageEntity

/**
 * 视频按时段导出: one row per stored video of the export screen.
 */
class VideoTimeExportAdapter : BaseNormalAdapter<VideoStorageEntity>(R.layout.item_monitor_row, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: VideoStorageEntity, position: Int) {
    }
}
