package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 团体打卡记录
 */
class GroupCheckInRecordEntity : Serializable
