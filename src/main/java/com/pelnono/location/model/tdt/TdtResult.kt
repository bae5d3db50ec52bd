package com.pelnono.location.model.tdt

/**
 * The envelope of a map-service answer: status "0" and msg "ok" on success, the payload in result.
 */
class TdtResult<T> {
    var status: String? = null
    var msg: String? = null
    var result: T? = null
}
