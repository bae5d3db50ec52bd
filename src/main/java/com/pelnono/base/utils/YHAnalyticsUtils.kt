package com.pelnono.base.utils

import java.util.ArrayDeque

/**
 * Keeps the app's recent analytics records (screen lifecycle, clicks, network changes, errors) in
 * memory, newest last, with the time and the record's type.
 */
class YHAnalyticsUtils private constructor() {
    private val records = ArrayDeque<String>()

    fun save(content: String, type: Int = 0) {
        synchronized(records) {
            if (records.size >= MAX_RECORDS) records.pollFirst()
            records.addLast("${System.currentTimeMillis()} $type $content")
        }
    }

    fun records(): List<String> = synchronized(records) { records.toList() }

    companion object {
        private const val MAX_RECORDS = 500
        private val INSTANCE by lazy { YHAnalyticsUtils() }

        @JvmStatic
        fun instance(): YHAnalyticsUtils = INSTANCE
    }
}
