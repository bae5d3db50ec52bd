package com.pelnono.work.external.viewmodel

/**
 * Ignores a Boolean result, so applyIdentVerification surfaces only its failures.
 */
internal object NoOpBooleanHandler :(Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {}
}
