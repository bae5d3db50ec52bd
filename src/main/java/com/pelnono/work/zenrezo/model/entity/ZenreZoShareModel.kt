/*
 * Serializable share record with ownership, status, counters, time fields and optional block and
 * view records. Equality and hashing use only id, and showPsw exposes the decrypted password
 * through DesUtils.
 */
package com.pelnono.work.zenrezo.model.entity

import com.pelnono.base.utils.DesUtils
import com.pelnono.work.zenrezo.model.entity.base.BlockRecordsBean
import com.pelnono.work.zenrezo.model.entity.base.ViewsRecordsBean

import java.io.Serializable
import java.util.Objects

import app.logging.Logger

class ZenreZoShareModel : Serializable {

    var prId: String? = null
    var id: String? = null
    var isDir = false //是否是文件夹
    var ownerId: Long = 0
    var resourceId: String? = null
    var title: String? = null //分享名称
    var userName: String? = null //用户名
    var status //状态 -2 禁用 -1 删除 0 正常 1 锁定
            = 0
    var signature: String? = null //描述
    var password: String? = null
    var sharedId: String? = null
    var endtime: Long = 0
    var views: Long = 0
    var downs: Long = 0
    var times: Long = 0
    var count: Long = 0
    var dateline: Long = 0
    var updateDate: Long = 0
    var blockRecords: List<BlockRecordsBean>? = null
    var viewsRecords: List<ViewsRecordsBean>? = null
    var isCheck = false //是否选中

    /**
     * Only id is compared, so two shares with null ids also count as equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || ZenreZoShareModel::class.java != o.javaClass) return false
        val that = o as ZenreZoShareModel
        return id == that.id
    }

    val showPsw: String
        /**
         * 获取解密后的显示密码
         */
        get() {
            // The getter returns "" when password is null. If decryption throws, the exception
            // message is logged and "" is returned as well.
            try {
                if (password != null) return DesUtils.getInstance()
                    .descryptForDes(password!!, "DES_KEY_PLACEHOLDER")
            } catch (e: Exception) {
                Logger.logWarn(e.message)
            }
            return ""
        }

    /**
     * Objects.hash is built over id alone, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }
}
