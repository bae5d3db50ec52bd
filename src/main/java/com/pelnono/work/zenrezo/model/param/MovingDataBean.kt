package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class MovingDataBean {
    /**
     * rid : rid1
     * path : path1
     * isDir : false
     * reName : new name
     */
    @Expose
    var rid: String? = null

    @Expose
    var path: String? = null

    @Expose
    var isDir: Boolean = false

    /**
     * reName is optional; the sample's second entry leaves it out.
     */
    @Expose
    var reName: String? = null
}
