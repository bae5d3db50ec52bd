package com.pelnono.work.external.model.parm

import com.google.gson.annotations.Expose

/**
 * Owner and customer ids are nullable, so either may be left unset when sending.
 */
class AddExternalContactInternalGroupParam {
    /// <summary>
    /// 群名
    /// </summary>
    @Expose
    var groupName:String?=null


    /// <summary>
    /// 群主
    /// </summary>
    @Expose
    var enterpriseOwner:Long?=null

    /// <summary>
    /// 客户
    /// </summary>
    @Expose
    var customerUserId:Long?=null

}
