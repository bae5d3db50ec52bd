/*
 * A retry handler for RxJava 1, shaped for retryWhen. It receives the stream of errors from a
 * failed source and returns a stream where each emission triggers a resubscribe and an error ends
 * the retrying. Each error is numbered by zipping it with a range, and retryOrDelay then decides
 * each numbered error by its type and index.
 */
package net.gardanex

import rx.functions.Func1
import rx.Observable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetryWithDelay : Func1<Observable<out Throwable>, Observable<*>> {
    private var maxRetries = 1
    private var initialDelayMs: Long = 1000
    private var delayIncrementMs: Long = 100
    private fun createAttempt(throwable: Throwable, retryIndex: Int): RetryAttempt {
        return RetryAttempt(throwable, retryIndex)
    }

    private fun retryOrDelay(attempt: RetryAttempt): Observable<*>? {
        // With maxRetries = 1, only retryIndex 1 qualifies. A first ConnectException or timeout
        // waits 1000 + 0 * 100 = 1000 ms before the retry. A second failure, or an error of any
        // other type, is passed on as the error.
        return if ((attempt.throwable is ConnectException || attempt.throwable is SocketTimeoutException || attempt.throwable is TimeoutException) && attempt.retryIndex < maxRetries + 1) {
            Observable.timer(
                initialDelayMs + (attempt.retryIndex - 1) * delayIncrementMs,
                TimeUnit.MILLISECONDS
            )
        } else Observable.error<Any?>(attempt.throwable)
    }

    override fun call(observable: Observable<out Throwable>): Observable<*> {
        // range(1, maxRetries + 1) emits 1 and 2, so at most two errors get numbered before the
        // zip completes.
        return observable.zipWith(Observable.range(1, maxRetries + 1)) { throwable,
                                                                      i ->
            createAttempt(
                throwable,
                i
            )
        }.flatMap { attempt ->
            retryOrDelay(
                attempt
            )
        }
    }

    private inner class RetryAttempt(val throwable: Throwable, val retryIndex: Int)
}
