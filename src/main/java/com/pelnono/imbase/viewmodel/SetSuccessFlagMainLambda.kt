/*
 * Suspend block that sets the view model's transferred value to true when it runs.
 */
package com.pelnono.imbase.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class SetSuccessFlagMainLambda(
    private val model: GroupUpdateInfoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.model.transferred.value = true
    }
}
