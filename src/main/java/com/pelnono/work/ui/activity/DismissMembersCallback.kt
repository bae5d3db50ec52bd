/*
 * Joins the dismissed users' nick names with commas, closes the activity and shows a success toast
 * that names them.
 */
package com.pelnono.work.ui.activity

import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.db.table.User
import com.pelnono.work.R

internal class DismissMembersCallback(
    private val activity: BusinessStaffManageNewActivity
) : (ArrayList<User>) -> Unit {
    override fun invoke(datas: ArrayList<User>) {
        val builder = StringBuffer()
        datas.forEach { user ->
            builder.append(user.nickName)
            builder.append(",")
        }
        val names = builder.toString()
        AppManager.instance().finishActivity(activity)
        // The substring drops the trailing comma, so "A,B," becomes "A,B" in the message.
        ToastUtils.success(activity.getString(R.string.member_dismiss, names.substring(0, names.length - 1)))
    }
}
