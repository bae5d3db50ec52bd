package com.pelnono.base.model.netType

import java.util.concurrent.TimeUnit

/** The connect/read/write timeout of one service call, read by NetworkModule's interceptor. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val timeout: Int, val timeUnit: TimeUnit = TimeUnit.SECONDS)
