package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 监控关联码
 */
class CodeListenerEntity : Serializable
