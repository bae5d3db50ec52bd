/*
 * A serializable video intercom setting that holds only a nullable id.
 */
package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 可视对讲设置
 */
class VideoIntercomEntity : Serializable {
    var id: String? = null
}
