package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 钥匙卡
 */
class KeyCardEntity : Serializable
