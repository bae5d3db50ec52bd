package com.pelnono.user.utils

import android.app.Activity
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.model.entity.UserAuthEntity

/**
 * The signed-in user's authorization on the "Zenrezo" platform (Authorization/GetAuthorization):
 * looked up, added and dropped here; the listener hears of each one added.
 */
class BindAuthUtils {

    companion object {
        const val PLATFORM_ZENREZO = "Zenrezo"

        @get:JvmName("instanceHolder")
        val instance: BindAuthUtils by lazy { BindAuthUtils() }
        fun getInstance(): BindAuthUtils = instance
    }

    private var onAddUserAuth: ((UserAuthEntity) -> Unit)? = null

    /** The authorization last loaded or added; null when there is none. */
    var userAuth: UserAuthEntity? = null
        private set

    fun setOnAddUserAuthListener(listener: ((UserAuthEntity) -> Unit)?) {
        onAddUserAuth = listener
    }

    /** Answers (true, authorization) when the user holds one on the platform, else (false, null). */
    fun queryUserAuth(callback: (Boolean, UserAuthEntity?) -> Unit) {
        UserApiClient.getAuthorizations(CommonUtils.getAccountSegment(), App.instance.getUserInfo.key)
            .subscribeBy(
                onResponse = { list ->
                    userAuth = list?.firstOrNull { it.platform == PLATFORM_ZENREZO }
                    callback(userAuth != null, userAuth)
                },
                onFailure = { callback(false, null) })
    }

    /** Adds the user's authorization on the platform; the listener gets the new one. */
    fun startAuth(activity: Activity) {
        UserApiClient.addAuthorization(
            CommonUtils.getAccountSegment(), App.instance.getUserInfo.key,
            hashMapOf("Platform" to PLATFORM_ZENREZO).body
        ).subscribeBy(
            onResponse = { updateBindState(it, true) },
            onFailure = { ToastUtils.error(it) })
    }

    /** Records an authorization as added (bind) or removed. */
    fun updateBindState(entity: UserAuthEntity, bind: Boolean) {
        if (bind) {
            userAuth = entity
            onAddUserAuth?.invoke(entity)
        } else if (userAuth?.id == entity.id) {
            userAuth = null
        }
    }
}
