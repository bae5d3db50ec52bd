/*
 * Carries a push-token event made of an integer type and an app token string.
 */
package com.pelnono.im.model

/**
 * 获取PushToken事件
 */
class GetPushTokenEvent {
    var type = 0

    var apptoken: String

    constructor(type: Int, apptoken: String) {
        this.type = type
        this.apptoken = apptoken
    }

}
