/*
 * Runs submitted tasks one at a time, in submission order, on a single shared background thread.
 */
package cn.leo.paging_ktx

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val executor: ExecutorService = Executors.newSingleThreadExecutor()

fun executeInBackground(f: () -> Unit) {
    executor.execute { invokeTask(f) }
}

@Suppress("NOTHING_TO_INLINE")
private inline fun invokeTask(task: () -> Unit) = task()
