package com.pelnono.imbase.utils

import android.os.Looper
import com.google.gson.Gson
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import io.reactivex.Observable

/**
 * Names to show for users: the remark this account set on a user wins over the user's own name.
 */
class RemarkConfigUtils private constructor() {

    /** The remark of [userId], else [defaultName]. */
    fun getShowName(userId: Long, defaultName: String?): String =
        MsgLogUtils.instance().getRemarkName(userId) ?: defaultName ?: ""

    /**
     * Reads the user from the chat database, else from the user service as UserCheckUtils does
     * (kept then; an empty user with the id when unknown there too), with showName set to the name
     * to show. Off the main thread it answers before returning (callers' Rx map steps read the
     * fields at once); on the main thread it answers there after an IO read.
     */
    fun getUserShowName(userId: Long, callBack: CommonForDataCallBack<User>) {
        val read = {
            val user = ImDb.instance().userDao().queryUser(userId)
                ?: UserCheckUtils.instance.fetchUsers(arrayListOf(userId)).blockingFirst(arrayListOf()).firstOrNull()?.also { UserCheckUtils.instance.saveUser(it) }
                ?: User().apply { id = userId }
            user.apply { showName = getShowName(userId, uiShowName) }
        }
        if (Looper.myLooper() != Looper.getMainLooper()) callBack.callBack(read()) else roomIoMain(read) { callBack.callBack(it) }
    }

    /** The users of [userIds] from the user service, each with showName set to the name to show. */
    fun getUserShowNameByApi(userIds: ArrayList<Long>): Observable<ArrayList<User>> =
        UserCheckUtils.instance.fetchUsers(userIds).map { users ->
            users.onEach { it.showName = getShowName(it.id, it.uiShowName) }
        }

    /** The remark of a message as sent in its packet (key rk), as JSON. */
    fun getRemark(msgType: Int, remark: ImRemarkModel): String = Gson().toJson(remark)

    companion object {
        private val INSTANCE by lazy { RemarkConfigUtils() }

        val instance: RemarkConfigUtils
            @JvmName("instanceValue") get() = INSTANCE

        @JvmStatic
        fun getInstance(): RemarkConfigUtils = INSTANCE
    }
}
