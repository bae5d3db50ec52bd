package com.pelnono.componet_transfer.down.exception

/**
 * A download that failed by timing out; code tells which (65817 hands the file back to the
 * download manager's timeout handling).
 */
class HttpTimeException(val code: Int, message: String?) : RuntimeException(message)
