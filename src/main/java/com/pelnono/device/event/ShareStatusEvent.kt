package com.pelnono.device.event

/** Posted (EventBus) when a device share was decided: the share message's key and status (1 accepted). */
class ShareStatusEvent(val uniqueKey: String?, val status: Int)
