package com.pelnono.base

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.config.CacheKeys
import app.platform.PlatformRoleChecker
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ReflectUtils
import java.io.Serializable

/**
 * Routes and extras are addressed by string keys, so each key must match the one the target screen
 * reads.
 */
object AppRouter {

    // 用户变更时关闭各模块数据库和IM通道，并记录当前用户
    private fun resetDatabasesIfUserChanged() {
        // Runs only when the user id differs from preDbUserId, the user whose databases are open,
        // so repeated calls for the same user do nothing.
        if (App.getInstance().getUserInfo.preDbUserId != App.getInstance().getUserInfo.id) {
            "userId 不一致,im切换数据库:preDbUserId:${App.getInstance().getUserInfo.preDbUserId} now:${App.getInstance().getUserInfo.id}".printWoodyMsg()
            // The monitor role skips closing the databases and the channel, but still records the
            // new user below.
            if (!PlatformRoleChecker.isMonitor()) {
                // Each target is reached by class name through its Companion instance, so renaming
                // one of these classes or methods affects this call.
                ReflectUtils.reflect("com.pelnono.imdb.db.ImDb")
                    .field("Companion")
                    .method("instance")
                    .method("exit")

                ReflectUtils.reflect("com.pelnono.componet_zalratec.db.FaceDb")
                    .field("Companion")
                    .method("instance")
                    .method("exit")

                ReflectUtils.reflect("com.pelnono.componet_transfer.db.TransferDb")
                    .field("Companion")
                    .method("instance")
                    .method("exit")

                ReflectUtils.reflect("com.pelnono.im.db.YhImTaskDb")
                    .field("Companion")
                    .method("instance")
                    .method("exit")

                "关闭通道".printWoodyMsg()
                ReflectUtils.reflect("com.pelnono.im.queue.YhMessageManager")
                    .field("Companion")
                    .method("getInstance")
                    .method("dissConnectNetty")
            }
            // preDbUserId is updated before the user info is saved, so the stored copy already
            // holds the new id and the next check matches.
            App.getInstance().getUserInfo.preDbUserId = App.getInstance().getUserInfo.id
            App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
            App.getInstance().mmkv.remove(CacheKeys.getUkArrKey())
        }
    }

    /*去文件详情界面*/
    fun openFileInfo(fileName: String, fileId: String, exeFileMime: String, isForceDownalod: Boolean = true) {
        // The field names set here must match ImRemarkModel's properties, and the instance must be
        // Parcelable or the cast below throws ClassCastException.
        val obj = ReflectUtils.reflect("com.pelnono.imdb.db.model.ImRemarkModel").newInstance()
        obj.field("fileName", fileName)
        // For example, fileName "a.pdf" gives the base URL followed by "/file/a.pdf".
        obj.field("fileOldUrl", StoragePaths.getFileBaseUrl() + "/file/${fileName}")
        obj.field("fileMime", exeFileMime)
        obj.field("fileId", fileId)
        g0.a_2.c().a("/imbase/FileInfoActivity")
            .S("extra_data_model", obj.get() as Parcelable)
            .L("config", isForceDownalod)
            .B()
    }


    /*去用户详情界面*/
    fun openUserPage(userId: Long) {
        g0.a_2.c().a("/baseMoment/userPage")
            .R("extra_user_id", userId)
            .B()
    }


    /**
     * Returns the request without starting it, so callers can add more extras; openLogin starts it
     * unchanged.
     */
    fun buildLoginPostcard(
        curInput: String,
        curAccountType: Int,
        loginPswOrCode: Int,
        exist: Boolean
    ): b0.a_2 {
        return g0.a_2.c().a("/app/LoginActivity")
            .W("account", curInput)
            .Q("account_type", curAccountType)
            .Q("operate_type", loginPswOrCode)
            .L("isAccountExist", exist)
    }

    /**
     * Both chat entry points use this, so chats open in the screen that matches the current IM
     * variant.
     */
    fun getChatPath(): String {
        return if (CommonUtils.isHugouIm()) "/imbase/ChatAct" else "/app/ChatAct"
    }

    fun openFeedback() {

        g0.a_2.c().a("/user/FeedbackActivity")
            .B()
    }

    fun openMonitorRlvPage(
        mCommunityId: String?,
        isFromDeviceMainFragment: Boolean = false
    ) {
        g0.a_2.c().a("/monitor/MonitorRlvPageActivity")
            .apply {
                this.W(
                    "extra_community_id",
                    mCommunityId
                )
                this.L(
                    "is_from_DeviceMainFragment",
                    isFromDeviceMainFragment
                )
            }.B()
    }

    fun openWatchEquipList(
        activity: Activity,
        mCommunityId: String?,
        encodeId: String?,
        noEncryptionEncodeId: String?
    ) {
        // The result returns to the given activity under request code 10929, which the caller must
        // check for.
        g0.a_2.c().a("/monitor/WatchEquipListActivity")
            .apply {
                this.W(
                    "extra_community_id",
                    mCommunityId
                )
                this.W("extra_door_enconde_id", encodeId)
                this.W("extra_encodeId", noEncryptionEncodeId)
                this.L("is_linked_monitor", true)
            }
            .E(
                activity,
                10929
            )
    }


    // 跳转主页面
    fun goMain() {
        // The user check runs before MainActivity starts, so the old user's databases are closed
        // first; the flags then clear the existing task.
        resetDatabasesIfUserChanged()
        g0.a_2.c().a("/app/MainActivity").O(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ).B()
    }

    /**
     * Only the exact platform "HugouWork" uses the app route; openCheckUserFromPage also sends
     * "Monitor" there.
     */
    fun openCheckUser(tip: Int = -1) {
        val route = if (App.getInstance().platform == "HugouWork") {
            "/app/CheckUserActivity"
        } else {
            "/user/CheckUserActivity"
        }
        g0.a_2.c().a(route).O(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .Q("tip", tip).B()
    }

    /**
     * 选择群聊
     */
    fun openSelectGroup(activity: Activity, requstCode: Int) {
        // The request code is also passed as "from", so the target can tell callers apart.
        g0.a_2.c().a("/app/SelectGroupByEnterprise").Q("from", requstCode)
            .E(activity, requstCode)
    }


    // 选择群聊并隐藏一些人
    fun openSelectGroupWithHiddenUsers(activity: Activity, requstCode: Int, hiddenUserIds: List<Long>) {
        // The cast throws ClassCastException if the list's runtime type is not Serializable.
        g0.a_2.c().a("/app/SelectGroupByEnterprise")
            .U("hiddenUserIds", hiddenUserIds as Serializable)
            .Q("from", requstCode)
            .E(activity, requstCode)
    }


    // 选择群聊 添加默认选择用户
    fun openSelectGroupWithSelectedUsers(
        activity: Activity,
        requstCode: Int,
        noticeUserIds: MutableList<Long>
    ) {
        g0.a_2.c().a("/app/SelectGroupByEnterprise").Q("from", requstCode)
            .U("selectUserIds", noticeUserIds as Serializable).E(
                activity,
                requstCode
            )
    }

    /**
     *  打开路由指向的页面（请求码是 214）
     */
    fun openRouterPath(activity: Activity, routerPath: String) {
        // 214 is both the "from" extra and the request code.
        g0.a_2.c().a(routerPath).Q("from", 214).E(activity, 214)
    }

    /*去聊天界面 */
    fun openChat(chatId: Long) {
        g0.a_2.c().a(getChatPath())
            .R("extra_user_id", chatId)
            .B()
    }

    fun openChatDetail(
        chatId: Long,
        chatType: Int,
        name: String,
        avatar: String? = null,
        isBackHome: Boolean = true,
        isFromMessageAlert: Boolean = false
    ) {
        g0.a_2.c().a(getChatPath())
            .R("extra_user_id", chatId)
            .W("name", name)
            .Q("chatType", chatType)
            .W("avatar", avatar)
            .L("isBackHome", isBackHome)
            .L("is_from_message_alert", isFromMessageAlert)
            .B()
    }


    fun openCheckUserFromPage(fromPage: String = "") {
        val route =
            if (App.getInstance().platform == "HugouWork" || App.getInstance().platform == "Monitor")
                "/app/CheckUserActivity" else "/user/CheckUserActivity"
        // CLEAR_TOP with SINGLE_TOP reuses a running instance instead of stacking a new one.
        g0.a_2.c().a(route).W("fromPage", fromPage)
            .O(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).B()
    }

    fun openChooseLanguage() {
        g0.a_2.c().a("/user/ChooseLanguageActivity")
            .O(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .B()
    }

    fun openApplyMember(chatMsgId: Long, objectString: String?) {
        g0.a_2.c().a("/module/work/applymember/activity").R("extra_chat_id", chatMsgId)
            .W("name", objectString).B()
    }


    fun openLogin(
        curInput: String,
        curAccountType: Int,
        loginPswOrCode: Int,
        exist: Boolean
    ) {
        buildLoginPostcard(
            curInput,
            curAccountType,
            loginPswOrCode,
            exist
        ).B()
    }

    /**
     * 用户切换，检查数据
     */
    fun goMainAfterReset() {
        // Unlike goMain, no task flags are set, so the current back stack stays under
        // MainActivity.
        resetDatabasesIfUserChanged()
        // 跳转主页面
        g0.a_2.c().a("/app/MainActivity")
            .B()
    }

    /**
     * 用户切换，检查数据,跳转主页面
     */
    fun openMainWithInitType(initType: Int) {
        "preDbUserId ${App.getInstance().getUserInfo.preDbUserId} id:${App.getInstance().getUserInfo.id}".printWoodyMsg()

        resetDatabasesIfUserChanged()
        g0.a_2.c().a("/app/MainActivity") // 跳转主页面
            .Q("initType", initType).B()
    }

    fun openMomentsDetail(dynamicNo: String) {
        g0.a_2.c().a("/app/MomentsDetailActivity")
            .W("dynamicNo", dynamicNo)
            .B()
    }

    fun openSearchedUser(userId: Long) {
        g0.a_2.c().a("/baseMoment/SearchItemClick")
            .R("userId", userId)
            .B()
    }
}
