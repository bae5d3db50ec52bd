/*
 * Parameters made up of an owner id alone, marked for Gson Expose.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class InitCompanyParams {
    /**
     * ownerId : 关注人员id
     */
    @Expose
    var ownerId: Long = 0
}
