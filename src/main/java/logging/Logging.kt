/*
 * Each shorthand returns what the matching Logger method returns.
 */
package logging

import app.logging.Logger

/** Top-level shorthands for app.logging.Logger. */
fun logWtf(message: String?) = Logger.logWtf(message)

/**
 * The spread passes the varargs on as separate arguments.
 */
fun logWarn(tag: String, vararg message: Any?) = Logger.logWarn(tag, *message)

fun logInfo(tag: String, vararg message: Any?) = Logger.logInfo(tag, *message)
