package com.pelnono.base.db

/**
 * One logged HTTP exchange of a develop build: the request and status lines, the date header, the
 * request body, the response body and the authorization header.
 */
class HttpLogTable {
    var id: Long = 0
    var log: String = ""
        private set
    var date: String? = null
        private set
    var jsonBody: String? = null
        private set
    var response: String? = null
        private set
    var authorization: String? = null
        private set

    fun appendLog(line: String) {
        log = if (log.isEmpty()) line else log + "\n" + line
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun setJsonBody(body: String?) {
        jsonBody = body
    }

    fun setResponse(response: String?) {
        this.response = response
    }

    fun setAuthorization(authorization: String?) {
        this.authorization = authorization
    }

    internal fun restore(id: Long, log: String, date: String?, jsonBody: String?, response: String?, authorization: String?) {
        this.id = id
        this.log = log
        this.date = date
        this.jsonBody = jsonBody
        this.response = response
        this.authorization = authorization
    }
}
