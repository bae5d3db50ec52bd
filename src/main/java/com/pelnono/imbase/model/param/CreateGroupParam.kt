/*
 * Request body for creating a group. All fields are @Expose. The name starts as "" and both lists
 * start empty, so an untouched instance serializes to empty values rather than nulls.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.pelnono.imbase.model.entity.GroupUserBean

/**----------------------------------------------------
 * 创建群传递的参数实体
 *-----------------------------------------------------*/
class CreateGroupParam {
    @Expose
    var name = ""

    @Expose
    var imGroupUsers = ArrayList<GroupUserBean>()

    @Expose
    var inviteIds = ArrayList<Long>()
}
