/*
 * Request body for adding members to a group. Each field carries @Expose, so a Gson instance built
 * to exclude unannotated fields still writes all three. Both lists start empty rather than null.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.pelnono.imbase.model.entity.GroupUserBean

/**----------------------------------------------------
 * 增加群用户
 *-----------------------------------------------------*/
class AddGroupUserParam {
    @Expose
    var groupId: Long = 0

    @Expose
    var userList = ArrayList<GroupUserBean>()

    @Expose
    var inviteIds = ArrayList<Long>()
}
