/*
 * Gson request body holding userIds; the list starts empty, so it serializes as [] rather than
 * being omitted.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose

class SetHideParam {
    @Expose
    var userIds: MutableList<Long> = mutableListOf()
}
