package com.pelnono.base.utils

/**
 * Unique 64-bit ids for local transfers (downloads, uploads): milliseconds since 2020-01-01 in the
 * high bits, then the data-centre and worker numbers and a per-millisecond sequence.
 */
class SnowflakeIdWorker(private val workerId: Long, private val datacenterId: Long) {
    private var sequence = 0L
    private var lastTimestamp = -1L

    init {
        require(workerId in 0..MAX_ID && datacenterId in 0..MAX_ID) { "worker and data-centre ids are 0..$MAX_ID" }
    }

    @Synchronized
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()
        check(timestamp >= lastTimestamp) { "Clock moved backwards" }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) and SEQUENCE_MASK
            if (sequence == 0L) {
                while (timestamp <= lastTimestamp) timestamp = System.currentTimeMillis()
            }
        } else {
            sequence = 0L
        }
        lastTimestamp = timestamp
        return ((timestamp - EPOCH) shl 22) or (datacenterId shl 17) or (workerId shl 12) or sequence
    }

    companion object {
        private const val EPOCH = 1577836800000L
        private const val MAX_ID = 31L
        private const val SEQUENCE_MASK = 4095L

        /** The app's id worker. */
        @get:JvmName("instanceValue")
        @JvmStatic
        var instance: SnowflakeIdWorker? = SnowflakeIdWorker(0, 0)

        @JvmStatic
        fun getInstance(): SnowflakeIdWorker? = instance
    }
}
