package com.pelnono.audit.model.entity

import java.io.Serializable

/**
 * An event a mini app sends to the workbench: action picks what to do (1 face check, 2 wifi,
 * 3 location, 4 pick a location, 5 enterprise role), param carries its JSON argument.
 */
class MiniAppMessageEntity : Serializable {
    var action: Int = -1
    var desc: String? = null
    var param: String? = null
}
