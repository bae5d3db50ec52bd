/*
 * Request body for renaming a group. The name defaults to "" rather than null, so an unset name
 * serializes as an empty string.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**----------------------------------------------------
 * 设置群名称参数
 *-----------------------------------------------------*/
class SetGroupNameParam {
    @Expose
    var name = ""
}
