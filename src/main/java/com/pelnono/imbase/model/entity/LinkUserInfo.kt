/*
 * Carries a user's id, display names and avatar; every field is marked @Expose so Gson keeps it
 * when expose filtering is on.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose

/**
 * @desc userInfo
 */
class LinkUserInfo {
    @Expose
    var userId: Long = 0
    @Expose
    var showName: String = ""
    @Expose
    var nickName: String = ""
    @Expose
    var remark: String = ""
    @Expose
    var noteName: String = ""
    @Expose
    var avatar: String = ""

    constructor() {}

    constructor(userId: Long, showName: String) {
        this.userId = userId
        this.showName = showName
    }
}
