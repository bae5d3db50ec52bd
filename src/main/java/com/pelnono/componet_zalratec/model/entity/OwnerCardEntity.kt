package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 业主卡
 */
class OwnerCardEntity : Serializable
