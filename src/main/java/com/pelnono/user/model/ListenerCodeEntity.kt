package com.pelnono.user.model

import com.google.gson.annotations.SerializedName

/** State of a login QR code: 0 not scanned, 1 scanned, 2 confirmed; key logs the new device in. */
class ListenerCodeEntity {
    @SerializedName("Status", alternate = ["status"])
    var status: Int = 0

    @SerializedName("Key", alternate = ["key"])
    var key: String? = null
}
