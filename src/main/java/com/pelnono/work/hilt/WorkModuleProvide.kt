/*
 * Groups one interface whose implementers expose a SelectBaseModel through instance.
 */
package com.pelnono.work.hilt

import com.pelnono.work.model.entity.SelectBaseModel

object WorkModuleProvide {
    interface SelectBaseModelInsterface {
        val instance:SelectBaseModel
    }
}
