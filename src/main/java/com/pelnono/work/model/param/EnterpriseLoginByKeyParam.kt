/*
 * Bundles the user id, optional device info and agreed key for a key-based login; deviceInfo stays
 * null until set.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import com.pelnono.base.model.entity.DeviceInfo
import java.io.Serializable

/**
 * @name EnterpriseLoginByKeyParam
 */
class EnterpriseLoginByKeyParam : Serializable {
    @Expose
    var userId: Long = 0

    @Expose
    var deviceInfo: DeviceInfo? = null

    @Expose
    var key: String = ""         //作为约定的key
}
