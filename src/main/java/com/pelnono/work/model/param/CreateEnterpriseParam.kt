/*
 * Combines account, nickname, code and avatar with a nested AddEnterpriseParam; codeType starts at
 * 0.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * @name CreateEnterpriseParam
 * codeType  3 创建团队
 */
class CreateEnterpriseParam : Serializable {
    @Expose
    var account: String? = null    //账号

    @Expose
    var codeType = 0

    @Expose
    var nickName: String? = null  //昵称

    /**
     * Each instance gets its own fresh nested object, which serializes as a nested JSON object.
     */
    @Expose
    var addEnterpriseParam = AddEnterpriseParam()

    @Expose
    var code: String = ""//验证码

    @Expose
    var avatar: String = ""//头像
}
