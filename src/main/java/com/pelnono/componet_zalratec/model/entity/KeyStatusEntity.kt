package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 钥匙状态
 */
class KeyStatusEntity : Serializable
