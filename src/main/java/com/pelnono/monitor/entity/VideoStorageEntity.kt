package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 视频存储
 */
class VideoStorageEntity : Serializable
