/*
 * Supplies its base with a VideoTimeExportAdapter through getAdapter(). The lazy delegate creates
 * the adapter on first request and then returns that same instance every time.
 */
package com.pelnono.monitor.activity

import com.pelnono.monitor.adapter.VideoTimeExportAdapter
import com.pelnono.monitor.entity.VideoStorageEntity
import com.pelnono.monitor.viewmodel.MonitorViewModel

/**
 * 视频按时段导出 (exports stored video by time)
 */
class VideoTimeExportActivity : Hilt_VideoTimeExportActivity<VideoStorageEntity, MonitorViewModel>() {
    private val listAdapter by lazy { VideoTimeExportAdapter() }

    override fun getAdapter(): VideoTimeExportAdapter = listAdapter
}
