/*
 * Carries the account, profile, note, key and invitation code for a request; account and nickName
 * may stay null, while the other fields default to empty strings.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose

/**
 * @name AddUserApplyByCodeParam
 */
class AddUserApplyByCodeParam {
    @Expose
    var account: String? = null    //账号

    @Expose
    var nickName: String? = null  //昵称

    @Expose
    var reason: String = ""    //备注

    @Expose
    var avatar: String = ""      //头像

    @Expose
    var key: String = ""       //作为约定的key

    @Expose
    var code: String = ""      //邀请码
}
