package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A user known to this account (self, friends, group members, strangers), as the user service
 * returns it.
 */
@Entity(tableName = "user")
open class User : Serializable {
    @PrimaryKey
    var id: Long = 0
    var userId: Long = 0
    var nickName: String? = null
    var avatar: String? = null
    var showName: String = ""
    var hgNumber: String? = null
    var account: String? = null
    var sex: Int = 0
    var birthday: String? = null
    var province: String? = null
    var city: String? = null
    var nation: String? = null
    var position: String? = null
    var enterpriseName: String? = null
    var status: Int = 0
    var userCertified: Int = 0
    var businessType: Int = 0
    var groupId: Long = 0
    var regTime: Long = 0
    var changeHgNumberTime: Long = 0
    var keepSilence: Long = 0
    var enableBlur: Boolean = false

    /** The name to show: the remark/show name when set, else the nick name. */
    val uiShowName: String
        get() = if (!showName.isNullOrEmpty()) showName!! else nickName ?: ""
}
