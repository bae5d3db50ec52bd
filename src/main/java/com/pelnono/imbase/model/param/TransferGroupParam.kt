/*
 * Request body for handing a group to another user. It names the group and the receiving user, and
 * requires a security password that defaults to "".
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**----------------------------------------------------
 * 群转让参数
 *-----------------------------------------------------*/
class TransferGroupParam {
    @Expose
    var groupId: Long = 0

    @Expose
    var userId: Long = 0

    @Expose
    var securityPassword = ""
}
