/*
 * Request body for setting a group avatar. The avatar starts as "", so it is sent as an empty
 * string rather than null when unset.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**----------------------------------------------------
 * 设置群头像
 *-----------------------------------------------------*/
class SetGroupAvatarParam {
    @Expose
    var avatar = ""
}
