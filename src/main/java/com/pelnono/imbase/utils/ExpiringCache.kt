package com.pelnono.imbase.utils

import android.os.SystemClock
import android.util.LruCache

/**
 * An entry expires `expireTime` ms after its last put or get. It is measured with
 * `elapsedRealtime`, so wall-clock changes have no effect.
 */
class ExpiringCache<K, V> constructor(maxSize: Int, mExpireTime: Long) {

    private val cache: LruCache<K, V>
    private val expireMap: MutableMap<K, Long>
    private val expireTime: Long = mExpireTime

    init {
        expireMap = HashMap(maxSize)
        cache = LruCacheAdapter(maxSize)
    }

    fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Returns a cached value whose cache time has not yet expired or `null` if the `key`
     * is not in the cache.
     *
     * Note that the value is returned and the expiry time of the key is renewed.
     */
    @Synchronized
    operator fun get(key: K): V? {
        val value = cache.get(key)
        if (value != null) {
            // A key with no deadline reads as 0 and so always counts as expired.
            if (now() >= getExpireTime(key)) {
                remove(key) // remove it from the cache
                expireMap.remove(key)
                return null
            }
        }
        // Every get of a cached value renews the deadline. With expireTime 5000, a get at 1000
        // sets the deadline to 6000.
        if (value != null) {
            expireMap.put(key, now() + expireTime)
        }
        return value
    }

    /** Returns the expiry time of `key` which is 0 for missing keys.  */
    fun getExpireTime(key: K): Long {
        return expireMap.get(key) ?: 0
    }


    /**
     * Returns the previous value or `null` if the key was not previously in the cache.
     */
    @Synchronized
    fun put(key: K, value: V): V? {
        // A replacing put triggers `entryRemoved`, which clears the old deadline, so the new
        // deadline must be written after this call.
        val previousValue = cache.put(key, value)
        expireMap.put(key, now() + expireTime)
        return previousValue
    }

    @Synchronized
    fun remove(key: K): V? {
        return cache.remove(key)
    }


    /**
     * Each entry counts as 1, so `maxSize` is an entry count.
     */
    protected fun sizeOf2(key: K, value: V): Int {
        return 1
    }

    fun removeExpire(key: K) {
        expireMap.remove(key)
    }

    private inner class LruCacheAdapter(maxSize: Int) : LruCache<K, V>(maxSize) {


        override fun sizeOf(key: K, value: V): Int {
            return this@ExpiringCache.sizeOf2(key, value)
        }

        /**
         * Keeps `expireMap` in step when LruCache evicts, removes or replaces an entry.
         */
        override fun entryRemoved(evicted: Boolean, key: K,
                                          oldValue: V, newValue: V) {
            this@ExpiringCache.removeExpire(key)
        }
    }
}
