/*
 * For each user, advances the shared index, appends the nickname and separator, and then passes
 * the updated state back to BusinessUtil.
 */
package com.pelnono.work.utils

import com.pelnono.imdb.db.table.User
import com.pelnono.work.model.entity.HideCanSeeConfigBean
import kotlin.jvm.internal.Ref

class StaffNameCollector(
    private val idIndex: Ref.IntRef,
    private val nickNames: StringBuilder,
    private val appendEnd: String,
    private val util: BusinessUtil,
    private val config: List<HideCanSeeConfigBean>,
    private val onResponse: (String) -> Unit,
) : (User) -> Unit {
    override fun invoke(it: User) {
        // Increments before the call, so an index of 2 is passed as 3.
        idIndex.element++
        nickNames.append(it.nickName).append(appendEnd)
        util.getstaffNames(idIndex.element, nickNames, config, appendEnd, onResponse)
    }

}
