package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 人脸特征
 */
class FaceFeatureVo : Serializable
