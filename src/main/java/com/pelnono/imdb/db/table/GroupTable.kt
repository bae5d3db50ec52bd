package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelnono.imdb.db.entity.GroupUser
import java.io.Serializable

/**
 * A group chat with its members (imGroupUsers); encryKey is the group's AES key.
 */
@Entity(tableName = "groupTable")
open class GroupTable : Serializable {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var avatar: String? = null
    var type: Int = 0
    var role: Int = 0
    var creator: Long = 0
    var total: Int = 0
    var encryKey: String? = null
    var isKeepSilence: Boolean = false
    /** Server time until which this user may not speak in the group (0: no ban). */
    var speakTime: Long = 0
    var noteName: String? = null
    var isRoaming: Boolean = false
    var allowedInvite: Boolean = false
    var groupPermissions: ArrayList<com.pelnono.imdb.db.entity.ModifyPermissionParam> = arrayListOf()
    var imGroupUsers: ArrayList<GroupUser> = arrayListOf()
}
