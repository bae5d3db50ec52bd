package com.pelnono.imbase.model.entity

/**
 * An external contact as handed back by the contact chooser (stored as JSON under
 * "extra_data_model").
 */
class CustomerInfoData {
    var id: String = ""
    var name: String? = null
    var customerUserId: Long = 0
    var avatar: String? = null
    var mobile: String? = null
}
