package com.pelnono.componet_zalratec.event

/**
 * Posted (EventBus) once a community join application has been decided: the application
 * message's unique key and its new status (1 approved, 2 refused).
 */
class ApplyCommunityEvent(val uniqueKey: String, val applyStatus: Int)
