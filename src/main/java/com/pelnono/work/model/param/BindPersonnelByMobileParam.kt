/*
 * Request body for binding by mobile within an enterprise. mobile and nickName may be null,
 * enterpriseId defaults to 0, and the other strings default to empty.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * @name BindPersonnelByMobileParam
 */
class BindPersonnelByMobileParam : Serializable {
    @Expose
    var enterpriseId: Long = 0

    @Expose
    var mobile: String? = null

    @Expose
    var nickName: String? = null  //昵称

    @Expose
    var avatar: String = ""      //头像

    @Expose
    var key: String = ""       //作为约定的key

    @Expose
    var password: String = ""
}
