package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 过期门禁卡
 */
class ExpireZalraTecCardEntity : Serializable
