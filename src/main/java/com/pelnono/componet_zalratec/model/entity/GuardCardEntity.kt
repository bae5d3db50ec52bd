package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 门禁卡
 */
class GuardCardEntity : Serializable
