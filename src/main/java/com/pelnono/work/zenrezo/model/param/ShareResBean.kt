/*
 * Serializable share entry giving one resource id and whether that resource is a directory.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class ShareResBean : Serializable {
    /**
     * resourceId : aaa
     * isDir : false
     */
    @Expose
    var resourceId: String? = null

    @Expose
    var isDir: Boolean = false
}
