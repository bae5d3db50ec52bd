package com.pelnono.imdb.db.dao

import android.content.Context
import com.pelnono.base.App

/**
 * Sequence numbers (message times) of one user's chat database: the newest deleted message, and
 * the newest one marked as looked at, so a deleted message is not counted or fetched again.
 */
class SequenceNumberDao(name: String) {
    private val prefs = App.instance.getSharedPreferences("seq_$name", Context.MODE_PRIVATE)

    fun maxDeleted(): Long? = prefs.getLong("maxDeleted", 0L).takeIf { it > 0L }

    fun markDeleted(seqNum: Long) {
        if (seqNum > prefs.getLong("maxDeleted", 0L)) prefs.edit().putLong("maxDeleted", seqNum).apply()
    }

    fun hasLookSeqNum(): Long = prefs.getLong("hasLook", 0L)

    fun markHasLookBySeqNum(seqNum: Long) {
        if (seqNum > hasLookSeqNum()) prefs.edit().putLong("hasLook", seqNum).apply()
    }
}
