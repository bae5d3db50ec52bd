package logging

import app.logging.Logger

/** Logs a trace line at level 7 (see app.logging.Logger). */
object LogHelper {
    @JvmStatic
    fun log(message: String?) = Logger.logWtf(message)
}
