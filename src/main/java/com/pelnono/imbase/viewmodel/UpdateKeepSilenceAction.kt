/*
 * Suspend block that applies a mute change to a stored group's members, saves the group, then
 * hands the same param to the view model on the main dispatcher. Ids in addList mark matching
 * members as silenced, and ids in removeList clear the flag.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.SetKeepSilenceParam
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateKeepSilenceAction(
    private val groupId: Long,
    private val param: SetKeepSilenceParam,
    private val model: GroupUpdateInfoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A missing group skips the member update and save, but the view model is still sent the
        // param.
        ImDb.instance().groupDao().getGroupById(this.groupId)?.also { t ->
            for (addedId in this.param.addList) {
                val userId = addedId.toLong()
                for (user in t.imGroupUsers) {
                    if (user.userId == userId) {
                        user.isKeepSilence = true
                    }
                }
            }

            // This pass runs after the add pass, so an id in both lists ends up not silenced.
            for (removedId in this.param.removeList) {
                val userId = removedId.toLong()
                for (user in t.imGroupUsers) {
                    if (user.userId == userId) {
                        user.isKeepSilence = false
                    }
                }
            }

            ImDb.instance().groupDao().saveOrInsert(t)
        }
        // Publish the silence change on the main thread
        withContext(Dispatchers.Main, UpdateKeepSilenceMainLambda(this.model, this.param))
    }
}
