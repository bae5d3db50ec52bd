package com.pelnono.im.model

/**
 * Answer of imhistory/userpushapptoken/addorupdate.
 */
class PushTokenAddOrUpdate {
    var appToken: String? = null
}
