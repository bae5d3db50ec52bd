/*
 * Suspend block that copies the avatar from a SetGroupAvatarParam into the view model's
 * groupAvatar value; UpdateGroupAvatarAction runs it on the main dispatcher.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.SetGroupAvatarParam
import kotlinx.coroutines.CoroutineScope

internal class UpdateAvatarMainLambda(
    private val model: GroupUpdateInfoViewModel,
    private val param: SetGroupAvatarParam
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.model.groupAvatar.value = this.param.avatar
    }
}
