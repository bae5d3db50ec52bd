/*
 * Lists video storages, with VideoStorageEntity items and MonitorViewModel as its base's type
 * arguments. The lazy delegate builds one VideoStorageListAdapter on the first getAdapter() call
 * and returns that same instance on every later call.
 */
package com.pelnono.monitor.activity

import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.adapter.VideoStorageListAdapter
import com.pelnono.monitor.entity.VideoStorageEntity
import com.pelnono.monitor.viewmodel.MonitorViewModel

/**
 * 视频存储列表 (video storages of the monitors)
 */
class VideoStorageListActivity : Hilt_VideoStorageListActivity<VideoStorageEntity, MonitorViewModel>() {
    lateinit var yhMonitors: YHMonitors

    private val listAdapter by lazy { VideoStorageListAdapter() }

    override fun getAdapter(): VideoStorageListAdapter = listAdapter
}
