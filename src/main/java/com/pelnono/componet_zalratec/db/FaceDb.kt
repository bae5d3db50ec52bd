package com.pelnono.componet_zalratec.db

/**
 * 人脸库: the store of the signed-in user's face data. AppRouter reaches it by name
 * (Companion.instance().exit()) to let it go when the user changes; the next instance() is the
 * new user's.
 */
class FaceDb private constructor() {

    companion object {
        @Volatile
        private var db: FaceDb? = null

        fun instance(): FaceDb = db ?: synchronized(this) { db ?: FaceDb().also { db = it } }
    }

    /** Releases this user's store. */
    fun exit() {
        synchronized(FaceDb) { if (db === this) db = null }
    }
}
