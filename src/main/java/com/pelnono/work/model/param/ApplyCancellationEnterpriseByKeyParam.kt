/*
 * Request body of user id, agreed key and code; userId starts at 0 and both strings start empty.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * @name ApplyCancellationEnterpriseByKeyParam
 */
class ApplyCancellationEnterpriseByKeyParam : Serializable {
    @Expose
    var userId: Long = 0

    @Expose
    var key: String = ""  //作为约定的key

    @Expose
    var code = ""
}
