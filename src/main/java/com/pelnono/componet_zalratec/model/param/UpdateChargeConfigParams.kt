package com.pelnono.componet_zalratec.model.param

import java.io.Serializable

/**
 * 收费配置修改参数
 */
class UpdateChargeConfigParams : Serializable
