package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 短号列表
 */
class GetShortNumbs : Serializable
