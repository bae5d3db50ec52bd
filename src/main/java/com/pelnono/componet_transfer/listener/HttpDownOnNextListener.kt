package com.pelnono.componet_transfer.listener

/**
 * Callbacks of one transfer (download or tus upload): start, progress, pause, error, completion.
 */
interface HttpDownOnNextListener {

    fun onStart()

    fun onComplete()

    /** readLength of countLength bytes moved; netSpeed is the speed text shown. */
    fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?)

    fun onNext(t: Any) {}

    fun onError(e: Throwable?) {}

    fun onPause() {}
}
