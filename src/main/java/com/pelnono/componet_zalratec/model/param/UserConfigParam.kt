/*
 * A serializable user configuration parameter that holds only a nullable id.
 */
package com.pelnono.componet_zalratec.model.param

import java.io.Serializable

/**
 * 用户配置项
 */
class UserConfigParam : Serializable {
    var id: String? = null
}
