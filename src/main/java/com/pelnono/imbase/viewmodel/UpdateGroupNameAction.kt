/*
 * Suspend block that stores a new name on the saved group record, then publishes it to the view
 * model on the main dispatcher through UpdateGroupNameMainLambda.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.SetGroupNameParam
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateGroupNameAction(
    private val groupId: Long,
    private val param: SetGroupNameParam,
    private val model: GroupUpdateInfoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If no group with this id is stored, the save is skipped but the view model still gets
        // the name.
        ImDb.instance().groupDao().getGroupById(this.groupId)?.also { t ->
            t.name = this.param.name
            ImDb.instance().groupDao().saveOrInsert(t)
        }
        // Publish the new name on the main thread
        withContext(Dispatchers.Main, UpdateGroupNameMainLambda(this.model, this.param))
    }
}
