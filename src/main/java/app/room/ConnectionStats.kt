/*
 * Pairs a connection string with encoder statistics text; neither field has a getter.
 */
package app.room

class ConnectionStats(connection: String, encoderStats: String) {
    private var connection: String
    private var encoderStats: String

    init {
        this.connection = connection
        this.encoderStats = encoderStats
    }
}
