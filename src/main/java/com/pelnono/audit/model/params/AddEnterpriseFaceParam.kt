package com.pelnono.audit.model.params

/** A face registered for the enterprise: its feature code and the uploaded image's id. */
class AddEnterpriseFaceParam {
    var feature: String? = null
    var image: String? = null
}
