package app.progress

/**
 * All three values are Long, so sizes above Int range fit.
 */
interface ProgressListener {
    /**
     * Reports transfer progress.
     */
    fun onProgress(read: Long, count: Long, bytesRead: Long)
}
