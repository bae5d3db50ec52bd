package com.pelnono.user.model

import java.io.Serializable

/** CommonIdentifyActivity's result: the uploaded picture's file id and the kind asked for. */
class IdentifyBackEntity : Serializable {
    var frontIcon: String? = null
    var identifyType: Int = 0
}
