package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/**
 * 功能描述: 登录状态核实
 */
class LoginCheckParam(
        @Expose
        /**账号*/
        val account: String,

        @Expose
        /**
         * 账号类型 不可空
         * 账号类型 1.身份ID：0=全部，2=个体工商户，3=普通用户，4=自由人，5=编外，99=其它）
         */
        val accountType: Int,

        @Expose
        val otherParam: Map<String, String>)
