/*
 * Request body listing user ids to mute and to unmute. Unlike SetAdminParam, it carries no group
 * id, so that must be supplied outside this object.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**----------------------------------------------------
 * 设置禁言类
 *-----------------------------------------------------*/
class SetKeepSilenceParam {
    @Expose
    var addList = ArrayList<Long>()

    @Expose
    var removeList = ArrayList<Long>()
}
