package com.pelnono.imbase.model

/**
 * One name card of this account, as read back by its id.
 */
class NameCardDetailModel : java.io.Serializable {
    var id: Long = 0
}
