package com.pelnono.componet_zalratec.event

import com.pelnono.componet_zalratec.model.entity.ResidentEntity

/** Posted (EventBus) once an owner registration was audited: the message's key, the registration and its status. */
class AuditOwnerRegEvent(val uniqueKey: String?, val ownerBody: ResidentEntity?, val applyStatus: Int)

/** Posted (EventBus) once a resident registration was decided: the message's key and its status (1 approved). */
class ResidentRegEvent(val uniqueKey: String?, val applyStatus: Int)
