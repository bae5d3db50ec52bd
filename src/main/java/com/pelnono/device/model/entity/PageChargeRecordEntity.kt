package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电记录分页
 */
class PageChargeRecordEntity : Serializable
