/*
 * Joins the dismissed users' nicknames into one string and launches MemberDismissToast with it on
 * the app coroutine scope.
 */
package com.pelnono.work.ui.activity

import com.pelnono.imdb.db.table.User
import kotlinx.coroutines.launch
import unnamed.AppCoroutineScope
import java.util.ArrayList

class NicknameJoiner(
    private val fragment: EnterpriseDepartmentFragment
) : (ArrayList<User>) -> Unit {
    override fun invoke(users: ArrayList<User>) {
        val buffer = StringBuffer()
        for (t in users) {
            buffer.append(t.nickName)
            // Every name, the last one included, gets a trailing comma, so ["a", "b"] gives
            // "a,b,", and MemberDismissToast cuts the final comma.
            buffer.append(",")
        }
        val text = buffer.toString()
        AppCoroutineScope.get().launch {
            MemberDismissToast(fragment, text).invoke()
        }
    }
}
