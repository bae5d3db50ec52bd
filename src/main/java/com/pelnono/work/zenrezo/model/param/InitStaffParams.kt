package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class InitStaffParams {
    /**
     * ownerId : 关注人员id
     * staffId : 员工id
     * name : 员工名字
     */
    @Expose
    var ownerId: Long = 0

    /**
     * With default Gson, a null staffId or name is left out of the JSON.
     */
    @Expose
    var staffId: String? = null

    @Expose
    var name: String? = null
}
