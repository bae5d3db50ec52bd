/*
 * A scene card as the scene endpoints return it: id and name.
 */
package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 场景卡片
 */
class SceneCardEntity : Serializable {
    var id: String? = null
    var name: String? = null
}
