package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**----------------------------------------------------
 * 设置备注
 *-----------------------------------------------------*/
class SetRemarkParam(
    @Expose
    var id: Long,
    @Expose
    var remark: String
)
