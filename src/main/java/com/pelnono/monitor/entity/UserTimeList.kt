package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 用户时段列表
 */
class UserTimeList : Serializable
