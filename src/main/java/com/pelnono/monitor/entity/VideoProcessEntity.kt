package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 视频处理
 */
class VideoProcessEntity : Serializable
