package com.pelnono.device.model.entity

/** A device share as a share message carries it (JSON): its status (1 accepted, else expired). */
class DeviceShareEntity {
    var status: Int = 0
}
