/*
 * Opens the app's screens through ARouter route strings, passing each screen's inputs as named
 * extras. Some methods send the request with navigation(activity, code), so the caller gets a
 * result back under that request code. The three main-screen entries first run
 * resetDatabasesIfUserChanged(). That method compares the stored preDbUserId with the current user
 * id. When they differ, it closes module databases and the message channel, reaching them by class
 * name through ReflectUtils. It then saves the new id, so the next call with the same user does
 * nothing.
 */
package com.pelnono.base

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import app.config.CacheKeys
import app.platform.PlatformRoleChecker
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ReflectUtils
import java.io.Serializable

object AppRouter {

    // 用户变更时关闭各模块数据库和IM通道，并记录当前用户
    private fun resetDatabasesIfUserChanged() {
        // When the two ids are equal the whole method does nothing, so calling it on every
        // main-screen entry costs nothing after the first switch.
        if (App.getInstance().getUserInfo.preDbUserId != App.getInstance().getUserInfo.id) {
            "userId 不一致,im切换数据库:preDbUserId:${App.getInstance().getUserInfo.preDbUserId} now:${App.getInstance().getUserInfo.id}".printWoodyMsg()
            // On a monitor-role build the database and channel shutdown is skipped, but
            // preDbUserId is still updated below.
            if (!PlatformRoleChecker.isMonitor()) {
                // Each target is found by its class-name string at runtime, so renaming or moving
                // one of these classes means updating the string here.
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
            // The id is updated before the user info is encoded, so the saved copy already matches
            // and a later check finds no change.
            App.getInstance().getUserInfo.preDbUserId = App.getInstance().getUserInfo.id
            App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
            // Drops the cache entry whose key comes from CacheKeys.getUkArrKey() so the new user
            // does not read the previous user's values.
            App.getInstance().mmkv.remove(CacheKeys.getUkArrKey())
        }
    }

    /*去文件详情界面*/
    fun openFileInfo(fileName: String, fileId: String, exeFileMime: String, isForceDownalod: Boolean = true) {
        // The model is created and filled by reflection; the cast to Parcelable below throws
        // ClassCastException if the class is not Parcelable.
        val obj = ReflectUtils.reflect("com.pelnono.imdb.db.model.ImRemarkModel").newInstance()
        obj.field("fileName", fileName)
        // For example, fileName "a.pdf" gives the base URL followed by "/file/a.pdf".
        obj.field("fileOldUrl", StoragePaths.getFileBaseUrl() + "/file/${fileName}")
        obj.field("fileMime", exeFileMime)
        obj.field("fileId", fileId)
        // isForceDownalod is passed under the key "config", which is the name the file screen must
        // read.
        ARouter.getInstance().build("/imbase/FileInfoActivity")
            .withParcelable("extra_data_model", obj.get() as Parcelable)
            .withBoolean("config", isForceDownalod)
            .navigation()
    }


    /*去用户详情界面*/
    fun openUserPage(userId: Long) {
        ARouter.getInstance().build("/baseMoment/userPage")
            .withLong("extra_user_id", userId)
            .navigation()
    }


    /**
     * Returns the Postcard without sending it, so a caller can add extras or pick its own
     * navigation call; openLogin sends it as built.
     */
    fun buildLoginPostcard(
        curInput: String,
        curAccountType: Int,
        loginPswOrCode: Int,
        exist: Boolean
    ): Postcard {
        return ARouter.getInstance().build("/app/LoginActivity")
            .withString("account", curInput)
            .withInt("account_type", curAccountType)
            .withInt("operate_type", loginPswOrCode)
            .withBoolean("isAccountExist", exist)
    }

    fun getChatPath(): String {
        // openChat and openChatDetail both take their route from here, so the two always open the
        // same chat screen.
        return if (CommonUtils.isHugouIm()) "/imbase/ChatAct" else "/app/ChatAct"
    }

    fun openFeedback() {

        ARouter.getInstance().build("/user/FeedbackActivity")
            .navigation()
    }

    fun openMonitorRlvPage(
        mCommunityId: String?,
        isFromDeviceMainFragment: Boolean = false
    ) {
        // A null mCommunityId is still put as a string extra, so the target screen must handle a
        // missing id.
        ARouter.getInstance().build("/monitor/MonitorRlvPageActivity")
            .apply {
                this.withString(
                    "extra_community_id",
                    mCommunityId
                )
                this.withBoolean(
                    "is_from_DeviceMainFragment",
                    isFromDeviceMainFragment
                )
            }.navigation()
    }

    fun openWatchEquipList(
        activity: Activity,
        mCommunityId: String?,
        encodeId: String?,
        noEncryptionEncodeId: String?
    ) {
        // The calling activity receives this screen's result under request code 10929.
        ARouter.getInstance().build("/monitor/WatchEquipListActivity")
            .apply {
                this.withString(
                    "extra_community_id",
                    mCommunityId
                )
                this.withString("extra_door_enconde_id", encodeId)
                this.withString("extra_encodeId", noEncryptionEncodeId)
                this.withBoolean("is_linked_monitor", true)
            }
            .navigation(
                activity,
                10929
            )
    }


    // 跳转主页面
    fun goMain() {
        resetDatabasesIfUserChanged()
        // NEW_TASK together with CLEAR_TASK removes every activity already on the stack, so back
        // does not return to login or earlier screens.
        ARouter.getInstance().build("/app/MainActivity").withFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ).navigation()
    }

    fun openCheckUser(tip: Int = -1) {
        // Only the platform name "HugouWork" selects the app module's check-user screen;
        // openCheckUserFromPage also accepts "Monitor".
        val route = if (App.getInstance().platform == "HugouWork") {
            "/app/CheckUserActivity"
        } else {
            "/user/CheckUserActivity"
        }
        // The task is cleared, as in goMain, and the default tip of -1 is passed when the caller
        // gives none.
        ARouter.getInstance().build(route).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withInt("tip", tip).navigation()
    }

    /**
     * 选择群聊
     */
    fun openSelectGroup(activity: Activity, requstCode: Int) {
        // The request code is also sent as "from", so the group screen can tell which caller
        // opened it.
        ARouter.getInstance().build("/app/SelectGroupByEnterprise").withInt("from", requstCode)
            .navigation(activity, requstCode)
    }


    // 选择群聊并隐藏一些人
    fun openSelectGroupWithHiddenUsers(activity: Activity, requstCode: Int, hiddenUserIds: List<Long>) {
        // The cast makes the list a Serializable extra and throws ClassCastException if the list
        // type is not Serializable.
        ARouter.getInstance().build("/app/SelectGroupByEnterprise")
            .withSerializable("hiddenUserIds", hiddenUserIds as Serializable)
            .withInt("from", requstCode)
            .navigation(activity, requstCode)
    }


    // 选择群聊 添加默认选择用户
    fun openSelectGroupWithSelectedUsers(
        activity: Activity,
        requstCode: Int,
        noticeUserIds: MutableList<Long>
    ) {
        ARouter.getInstance().build("/app/SelectGroupByEnterprise").withInt("from", requstCode)
            .withSerializable("selectUserIds", noticeUserIds as Serializable).navigation(
                activity,
                requstCode
            )
    }

    /**
     *  打开路由指向的页面（请求码是 214）
     */
    fun openRouterPath(activity: Activity, routerPath: String) {
        // 214 is both the "from" extra and the request code, so the result comes back under 214.
        ARouter.getInstance().build(routerPath).withInt("from", 214).navigation(activity, 214)
    }

    /*去聊天界面 */
    fun openChat(chatId: Long) {
        ARouter.getInstance().build(getChatPath())
            .withLong("extra_user_id", chatId)
            .navigation()
    }

    fun openChatDetail(
        chatId: Long,
        chatType: Int,
        name: String,
        avatar: String? = null,
        isBackHome: Boolean = true,
        isFromMessageAlert: Boolean = false
    ) {
        // avatar may be null and is passed as given; isBackHome defaults to true.
        ARouter.getInstance().build(getChatPath())
            .withLong("extra_user_id", chatId)
            .withString("name", name)
            .withInt("chatType", chatType)
            .withString("avatar", avatar)
            .withBoolean("isBackHome", isBackHome)
            .withBoolean("is_from_message_alert", isFromMessageAlert)
            .navigation()
    }


    fun openCheckUserFromPage(fromPage: String = "") {
        val route =
            if (App.getInstance().platform == "HugouWork" || App.getInstance().platform == "Monitor")
                "/app/CheckUserActivity" else "/user/CheckUserActivity"
        // CLEAR_TOP with SINGLE_TOP reuses an existing check-user instance and drops the screens
        // above it, rather than clearing the whole task as openCheckUser does.
        ARouter.getInstance().build(route).withString("fromPage", fromPage)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation()
    }

    fun openChooseLanguage() {
        ARouter.getInstance().build("/user/ChooseLanguageActivity")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation()
    }

    fun openApplyMember(chatMsgId: Long, objectString: String?) {
        ARouter.getInstance().build("/module/work/applymember/activity").withLong("extra_chat_id", chatMsgId)
            .withString("name", objectString).navigation()
    }


    fun openLogin(
        curInput: String = "",
        curAccountType: Int = 0,
        loginPswOrCode: Int = 0,
        exist: Boolean = false
    ) {
        buildLoginPostcard(
            curInput,
            curAccountType,
            loginPswOrCode,
            exist
        ).navigation()
    }

    /**
     * 用户切换，检查数据
     */
    fun goMainAfterReset() {
        // Same reset as goMain, but no flags are set, so the existing back stack stays under the
        // main screen.
        resetDatabasesIfUserChanged()
        // 跳转主页面
        ARouter.getInstance().build("/app/MainActivity")
            .navigation()
    }

    /**
     * 用户切换，检查数据,跳转主页面
     */
    fun openMainWithInitType(initType: Int) {
        "preDbUserId ${App.getInstance().getUserInfo.preDbUserId} id:${App.getInstance().getUserInfo.id}".printWoodyMsg()

        // The log line above runs first, so it records the ids before the reset overwrites
        // preDbUserId.
        resetDatabasesIfUserChanged()
        ARouter.getInstance().build("/app/MainActivity") // 跳转主页面
            .withInt("initType", initType).navigation()
    }

    fun openMomentsDetail(dynamicNo: String) {
        ARouter.getInstance().build("/app/MomentsDetailActivity")
            .withString("dynamicNo", dynamicNo)
            .navigation()
    }

    fun openSearchedUser(userId: Long) {
        ARouter.getInstance().build("/baseMoment/SearchItemClick")
            .withLong("userId", userId)
            .navigation()
    }
}
