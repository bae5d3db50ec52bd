package com.pelnono.user.utils

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.model.NameCardModel
import app.config.CacheKeys
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.NameCardAuthModel
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.ui.AccountAuthorizationActivity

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

    /** Answers at once from the authorization last loaded; looks it up when none is held yet. */
    fun checkAuth(callback: (Boolean, UserAuthEntity?) -> Unit) {
        val auth = userAuth
        if (auth != null) callback(true, auth) else queryUserAuth(callback)
    }

    fun checkBindStatus(callback: (Boolean, UserAuthEntity?) -> Unit) = checkAuth(callback)

    /** Opens the authorization screen, where the user adds the platform authorization. */
    fun toBindAuth(activity: Activity) = AccountAuthorizationActivity.startActivity(activity)

    fun startBindActivity(activity: Activity) = toBindAuth(activity)

    /** With the authorization held, asks for the contacts by the auth command (102, 104, 108); else opens the authorization screen. */
    fun bindAuth(activity: Activity, applyAuthCmd: Int) {
        checkAuth { bound, _ -> if (bound) startBindAuth(activity, applyAuthCmd) else toBindAuth(activity) }
    }

    /** Hands the auth command to the app's loading screen, which routes it (LoadingActivity.doAuthOperate). */
    fun startBindAuth(activity: Activity, applyAuthCmd: Int) = sendAuthCmd(activity, applyAuthCmd, null)

    /** The collection side agrees to the IM side's request: adds the authorization for the token passed on. */
    fun bindAuth(token: String) {
        UserApiClient.addAuthorization(
            CommonUtils.getAccountSegment(), token, hashMapOf("Platform" to PLATFORM_ZENREZO).body
        ).subscribeBy(
            onResponse = { updateBindState(it, true) },
            onFailure = { ToastUtils.error(it) })
    }

    /** Asks for a name card for the enterprise (command 106): the card screen answers with bindCardAuth. */
    fun startAuth(activity: Activity, applyAuthCmd: Int, model: NameCardAuthModel) =
        sendAuthCmd(activity, applyAuthCmd, Intent().putExtra("extra_data_model", model))

    /** Answers a name-card request with the chosen card (command 107). */
    fun bindCardAuth(activity: Activity, model: NameCardModel, applyAuthCmd: Int) =
        sendAuthCmd(activity, applyAuthCmd, Intent().putExtra("extra_data_model", model))

    /**
     * Answers a contacts request (102, 104, 108) with the chosen contacts: the next command (103,
     * 105, 109) carries them back; the request counts as authorized from then on.
     */
    fun addAuth(activity: Activity, list: ArrayList<ContactEntity>, applyAuthCmd: Int) {
        App.instance.mmkv.encode(CacheKeys.getApplyAuthKey(applyAuthCmd), true)
        sendAuthCmd(activity, applyAuthCmd + 1, Intent().putExtra("extra_data_list", list))
        activity.finish()
    }

    private fun sendAuthCmd(activity: Activity, applyAuthCmd: Int, extras: Intent?) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        extras?.let { intent.putExtras(it) }
        activity.startActivity(intent.putExtra("apply_auth_cmd", applyAuthCmd))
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
