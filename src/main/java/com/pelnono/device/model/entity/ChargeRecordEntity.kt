package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电记录
 */
class ChargeRecordEntity : Serializable
