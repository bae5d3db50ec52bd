/*
 * Suspend block that stores a new avatar on the saved group record, then publishes it to the view
 * model on the main dispatcher through UpdateAvatarMainLambda.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateGroupAvatarAction(
    private val groupId: Long,
    private val param: SetGroupAvatarParam,
    private val model: GroupUpdateInfoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If no group with this id is stored, the save is skipped but the view model still gets
        // the avatar.
        ImDb.instance().groupDao().getGroupById(this.groupId)?.also { t ->
            t.avatar = this.param.avatar
            ImDb.instance().groupDao().saveOrInsert(t)
        }
        // Publish the new avatar on the main thread
        withContext(Dispatchers.Main, UpdateAvatarMainLambda(this.model, this.param))
    }
}
