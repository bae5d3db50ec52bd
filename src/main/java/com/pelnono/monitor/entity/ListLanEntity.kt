package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 局域网设备列表
 */
class ListLanEntity : Serializable
