package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 分页结果
 */
class YhPageDto<T> : Serializable
