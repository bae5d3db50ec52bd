/*
 * Copies a user's nickname into a personnel bean's name, storing an empty string when the nickname
 * is null.
 */
package com.pelnono.work.ui.activity

import com.pelnono.imdb.db.table.User
import com.pelnono.work.model.entity.PersonnelsBean

class PersonnelNameUpdater(
    private val bean: PersonnelsBean
) : (User) -> Unit {
    override fun invoke(user: User) {
        bean.name = user.nickName.orEmpty()
    }
}
