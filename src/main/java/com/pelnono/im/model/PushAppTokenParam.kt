/*
 * Request body for a push token registration; every field has a default.
 */
package com.pelnono.im.model

/**
 * Body of imhistory/userpushapptoken/addorupdate.
 */
class PushAppTokenParam {
    var token: String? = null
    var type: Int = 0
    var userids: ArrayList<Long> = arrayListOf()
    var apptoken: String? = null
}
