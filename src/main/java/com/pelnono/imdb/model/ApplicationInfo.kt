package com.pelnono.imdb.model

import java.io.Serializable

/**
 * An application (mini app, native function or link) of the workbench and home tabs.
 */
class ApplicationInfo : Serializable {
    var id: String? = null
    var appId: String = ""
    var name: String = ""
    var avatar: String? = null
    var appTypeId: Long = 0
    var appTypeName: String? = null
    var url: String? = null
    var version: String? = null
    /** The address of the agreement to accept before the application is added. */
    var protocolAddress: String? = null
    var mini: Boolean = false
    var itemType: Int = 0
    var sort: Int = 0
    var addStatus: ADD_STATUS = ADD_STATUS.NO_ADD
    var mutiType: MUTI_TYPE = MUTI_TYPE.BODY
}
