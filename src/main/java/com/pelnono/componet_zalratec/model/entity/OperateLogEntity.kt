package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 操作日志
 */
class OperateLogEntity : Serializable
