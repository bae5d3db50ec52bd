/*
 * Suspend block that copies the name from a SetGroupNameParam into the view model's groupName
 * value; UpdateGroupNameAction runs it on the main dispatcher.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.SetGroupNameParam
import kotlinx.coroutines.CoroutineScope

internal class UpdateGroupNameMainLambda(
    private val model: GroupUpdateInfoViewModel,
    private val param: SetGroupNameParam
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.model.groupName.value = this.param.name
    }
}
