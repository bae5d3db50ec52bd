/*
 * Suspend block that publishes the whole SetKeepSilenceParam to the view model's keepSilenceParam
 * value, so observers see both the added and removed lists.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.SetKeepSilenceParam
import kotlinx.coroutines.CoroutineScope

internal class UpdateKeepSilenceMainLambda(
    private val model: GroupUpdateInfoViewModel,
    private val param: SetKeepSilenceParam
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.model.keepSilenceParam.value = this.param
    }
}
