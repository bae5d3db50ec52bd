package com.pelnono.im.db.entity

/**
 * The AES key of one chat (a peer user id or a group id).
 */
class CipherTable {
    var chatId: Long = 0
    var encryKey: String? = null
}
