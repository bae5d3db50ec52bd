/*
 * Builds the bottom-sheet menus and action lists for resources, downloads, uploads, sharing and
 * file creation, and runs the flow that changes a share's expiry. Most lists are picked by a
 * resource's mimeType and by who owns it. getFileActions sends each mimeType to a private builder.
 * The builders share buildStoreItem, buildHideToggleItem and isEnterpriseAndIsNotSelf, which
 * compare the resource with the master space id, the zone folder's rid and the current user's id.
 * showExpiryDialog passes the chosen option to handleExpiryChoice, which ends in setShareExpiry,
 * and the caller's callback runs only after the request succeeds.
 */
package com.pelnono.work.zenrezo.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.drive.api.ZenrezoServiceImpl
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CallBackForTime
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.ShareChannelMenuModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.view.BasePickerView
import com.pelnono.work.R
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.type.ResourceMimeType
import com.pelnono.work.utils.BusinessUtil
import java.util.Calendar

/**
 * The constructor is private, so the one instance comes from InstanceHolder, reached through the
 * companion.
 */
class WorkMenuUtils private constructor() {

    companion object {
        /**
         * Reading InstanceHolder.utils starts the holder object on first access, so the instance
         * is created lazily and once per class loader.
         */
        val instance: WorkMenuUtils = InstanceHolder.utils
        /**
         * The property instance already produces a JVM getter named getInstance, so this function
         * needs another JVM name to avoid a signature clash; Java callers use obtain().
         */
        @JvmName("obtain")
        fun getInstance(): WorkMenuUtils = instance
    }

    /**
     * 获取页面菜单选项
     */
    fun getBottomMenu(isHome: Boolean, resourceTable: ResourceTable) = ArrayList<BottomMenuEntity>().apply {
        //根据不同的文件夹显示不同的菜单选项
        when (resourceTable.mimeType) {
            // mimeType 3006 gets only the participation-file and batch-operate entries, added by
            // addParticipationMenus.
            3006 -> {
                addParticipationMenus(this)
            }
            // mimeType 3001 offers only the function-folder creation entry, whatever isHome is.
            3001 -> {
                add(BottomMenuEntity(R.string.iconfont_add_folders, R.string.create_function_folder_text))
            }
            else -> addUploadMenus(isHome, resourceTable, this)
        }
    }

    /**
     * Adds upload and new-folder entries for every other mimeType. The function-folder entry is
     * added only on the home page, so a home list has three entries and any other list has two.
     */
    private fun addUploadMenus(
        isHome: Boolean,
        resourceModel: ResourceTable,
        bottomMenuList: ArrayList<BottomMenuEntity>
    ) {
        // Returning early leaves the list empty, so the page shows no creation menu for read-only
        // resources.
        if (isNonEditableMime(resourceModel)) return
        with(bottomMenuList) {
            add(BottomMenuEntity(R.string.iconfont_upload, R.string.upload))
            add(BottomMenuEntity(R.string.iconfont_create_normal_folder, R.string.create_normal_folder_title))
            if (isHome) add(BottomMenuEntity(R.string.iconfont_add_folders, R.string.create_function_folder_text))
        }
    }

    /**
     * The listed mimeTypes are always read-only. Any other mimeType is read-only only when
     * isEnterpriseAndIsNotSelf holds, for example a folder outside the master space that another
     * user created, viewed by the enterprise boss.
     */
    private fun isNonEditableMime(resourceModel: ResourceTable) = when (resourceModel.mimeType) {
        1000,
        2000, 2001, 2002, 2004,
        4000, 4001, 4002, 4004,
        10000, 10002 -> true
        else -> isEnterpriseAndIsNotSelf(resourceModel)
    }

    /**
     * Shows a two-option sheet for a share's validity period; the chosen option's code decides the
     * branch in handleExpiryChoice.
     */
    fun showExpiryDialog(
        activity: Activity,
        shareId: String,
        ownerId: Long,
        callBackForTime: CallBackForTime
    ) {
        // Codes 1 and 2 must match the branches in handleExpiryChoice; the third argument is 0 for
        // both.
        val bottomMenuList = arrayListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(activity.getString(R.string.time_always_value), 1, 0))
            add(BottomActionItemModel(activity.getString(R.string.time_custom_value), 2, 0))
        }
        val title = activity.getString(R.string.modify_term_of_validity)
        // The dialog calls this with the code of the tapped item.
        val listener = { value: Int ->
            handleExpiryChoice(activity, shareId, ownerId, callBackForTime, value)
        }
        // The sheet is shown at the bottom of the activity's decor view, so the activity must
        // still have a window.
        PopBottomActionDialog(activity, title, bottomMenuList, listener).showAtBottom(activity.window.decorView)
    }

    /**
     * Several mimeTypes share one builder, for example 3003 and 4001 both give the recycle list.
     * Any mimeType not listed, such as 3001, falls through to buildFolderActions.
     */
    fun getFileActions(context: Context, model: ResourceTable) = when (model.mimeType) {
        1000 -> buildSpaceFileActions(context, model)
        1001 -> buildMinimalActions(context)
        3000 -> buildSpaceDirActions(context, model)
        3008, 4002 -> buildStoreOnlyActions(context, model)
        3003, 4001 -> buildRecycleActions(context, model)
        3004, 4003 -> buildDefaultFileActions(context, model)
        3005, 4004 -> buildHostActions(context, model)
        3006, 3007, 4005 -> buildFolderSettingActions(
            context,
            model
        )
        else -> buildFolderActions(context, model)
    }

    /**
     * downState 0 or 1 gives pause (code 1), 5 gives no toggle, and any other state gives start
     * (code 0). Remove-record (code 2) is always added. Delete (code 3) is added only for state 5,
     * so state 5 yields [remove record, delete].
     */
    fun getDownloadActions(context: Context, downLoadModel: DownLoadFileTable) = ArrayList<BottomActionItemModel>().apply {
        when (downLoadModel.downState) {
            1, 0 -> add(
                BottomActionItemModel(
                    context.getString(R.string.pause_download_text),
                    1
                )
            )
            // State 5 adds no pause or start entry; the delete entry comes after remove-record
            // instead.
            5 -> {
            }
            else -> add(
                BottomActionItemModel(
                    context.getString(R.string.start_download_text),
                    0
                )
            )
        }
        add(BottomActionItemModel(context.getString(R.string.remove_record), 2))
        if (downLoadModel.downState == 5) add(
            BottomActionItemModel(
                context.getString(R.string.delete),
                3,
                1
            )
        )
    }

    /**
     * Follows the same pattern as getDownloadActions, but uploadState 4 is the state with no
     * toggle, and there is never a delete entry.
     */
    fun getUploadActions(context: Context, uploadModel: UploadFileTable) = ArrayList<BottomActionItemModel>().apply {
        when (uploadModel.uploadState) {
            1, 0 -> add(
                BottomActionItemModel(
                    context.getString(R.string.pause_upload_text),
                    1
                )
            )
            4 -> {
            }
            else -> add(
                BottomActionItemModel(
                    context.getString(R.string.start_upload_text),
                    0
                )
            )
        }
        add(BottomActionItemModel(context.getString(R.string.remove_record), 2))
    }

    /**
     * Codes 21 and 22 let the caller tell sharing a function folder apart from joining one.
     */
    fun getShareFuncFolderActions(context: Context) = ArrayList<BottomActionItemModel>().apply {
        add(BottomActionItemModel(context.getString(R.string.share_func_folder_text), 21))
        add(
            BottomActionItemModel(
                context.getString(R.string.participation_func_folder_text),
                22
            )
        )
    }

    /**
     * Codes 12, 13 and 14 are the same codes getUploadMenu uses for camera, album and file, so one
     * handler can serve both menus.
     */
    fun getCreateActions(context: Context) = ArrayList<BottomActionItemModel>().apply {
        add(BottomActionItemModel(context.getString(R.string.take_photo_record_video_text), 12))
        add(BottomActionItemModel(context.getString(R.string.local_mobile_album_text), 13))
        add(BottomActionItemModel(context.getString(R.string.local_mobile_file_text), 14))
    }

    fun getUploadMenu() = mutableListOf<MenuModel>().apply {
        // The first entry is built from text alone and carries no code or icon.
        add(MenuModel(App.instance.baseContext.getString(R.string.upload_file)))
        add(MenuModel(12, R.string.iconfont_phone, R.string.camera_text))
        add(MenuModel(13, R.string.iconfont_album, R.string.album_text))
        add(MenuModel(14, R.string.iconfont_file, R.string.file_text))
    }

    fun getShareChannels() = ArrayList<ShareChannelMenuModel>().apply {
        // The four app channels (codes 1 to 4) are added only when isDevelop() returns true;
        // copy-link (6) and QR code (7) are always added.
        if (App.instance.isDevelop()) {
            add(ShareChannelMenuModel(R.drawable.icon_share_hugou, R.string.share_channel_hg_text, 1))
            add(ShareChannelMenuModel(R.drawable.icon_share_wx, R.string.share_channel_wx_text, 2))
            add(ShareChannelMenuModel(R.drawable.icon_share_dd, R.string.share_channel_dd_text, 3))
            add(ShareChannelMenuModel(R.drawable.icon_share_qq, R.string.share_channel_qq_text, 4))
        }
        add(ShareChannelMenuModel(R.drawable.icon_share_link, R.string.copy_link, 6))
        add(ShareChannelMenuModel(R.drawable.icon_share_qr, R.string.qrCode, 7))
    }

    private fun buildSpaceFileActions(context: Context, model: ResourceTable) =
        ArrayList<BottomActionItemModel>().apply {
            add(BottomActionItemModel(context.getString(R.string.share), 6))
            add(BottomActionItemModel(context.getString(R.string.local_download), 8))
            // A null spaceId is passed as an empty string, so buildHideToggleItem can compare it
            // with masterSid without a null check.
            add(buildHideToggleItem(context, model.spaceId ?: ""))
            add(BottomActionItemModel(context.getString(R.string.file_copy_text), 20))
            add(BottomActionItemModel(context.getString(R.string.real_time_participation_text), 19))
            add(
                BottomActionItemModel(
                    context.getString(R.string.del_to_recycle_bin),
                    11,
                    1
                )
            )
        }

    private fun buildMinimalActions(context: Context) = ArrayList<BottomActionItemModel>().apply {
        add(BottomActionItemModel(context.getString(R.string.share), 6))
        add(BottomActionItemModel(context.getString(R.string.local_download), 8))
        add(
            BottomActionItemModel(
                context.getString(R.string.del_to_recycle_bin),
                11,
                1
            )
        )
    }

    private fun buildSpaceDirActions(context: Context, model: ResourceTable) =
        ArrayList<BottomActionItemModel>().apply {
            add(BottomActionItemModel(context.getString(R.string.local_download), 8))
            add(BottomActionItemModel(context.getString(R.string.share), 6))
            // TextUtils.isEmpty is true for null, so spaceId is non-null past this check and the
            // !! cannot throw here.
            if (!TextUtils.isEmpty(model.spaceId)) add(buildHideToggleItem(context, model.spaceId!!))
            // Folder settings (code 10) appear only for directories.
            if (model.isDir) add(BottomActionItemModel(context.getString(R.string.folder_setting), 10))
            add(
                BottomActionItemModel(
                    context.getString(R.string.del_to_recycle_bin),
                    11,
                    1
                )
            )
        }

    /**
     * Offers only the store or unstore item.
     */
    private fun buildStoreOnlyActions(context: Context, model: ResourceTable) =
        ArrayList<BottomActionItemModel>().apply {
            add(buildStoreItem(context, model))
        }

    private fun buildRecycleActions(context: Context, model: ResourceTable) =
        ArrayList<BottomActionItemModel>().apply {
            // The store item appears only for resources the current user created; clear-recycle
            // (code 23) is always added.
            if (model.creator == App.instance.getUserInfo.id) add(buildStoreItem(context, model))
            add(
                BottomActionItemModel(
                    context.getString(R.string.clear_recycle),
                    23,
                    1
                )
            )
        }

    private fun buildDefaultFileActions(context: Context, model: ResourceTable) =
        ArrayList<BottomActionItemModel>().apply {
            add(buildStoreItem(context, model))
            add(BottomActionItemModel(context.getString(R.string.share), 6))
            add(BottomActionItemModel(context.getString(R.string.local_download), 8))
            add(BottomActionItemModel(context.getString(R.string.file_copy_text), 20))
            add(BottomActionItemModel(context.getString(R.string.sync_record), 26))
            add(
                BottomActionItemModel(
                    context.getString(R.string.del_to_recycle_bin),
                    11,
                    1
                )
            )
        }

    /**
     * Fallback list for any mimeType not matched in getFileActions.
     */
    private fun buildFolderActions(context: Context, model: ResourceTable) =
        ArrayList<BottomActionItemModel>().apply {
            // For the enterprise boss viewing another user's resource outside the master space,
            // everything but move-to-recycle-bin is skipped.
            if (!isEnterpriseAndIsNotSelf(model)) {
                // The label flips with isTop, but both states use code 15, so the handler must
                // read isTop itself.
                add(BottomActionItemModel(if (model.isTop) context.getString(R.string.im_cancle_top) else context.getString(R.string.im_set_top), 15))
                add(BottomActionItemModel(context.getString(R.string.local_download), 8))
                add(BottomActionItemModel(context.getString(R.string.share), 6))
                // spaceId already equals masterSid here, so buildHideToggleItem returns the hide
                // entry (code 9), not cancel-hidden.
                if (model.spaceId == WorkZenreZoUtils.getInstance().masterSid) add(buildHideToggleItem(context, model.spaceId!!))
                if (model.isDir) add(BottomActionItemModel(context.getString(R.string.folder_setting), 10))
            }
            add(
                BottomActionItemModel(
                    context.getString(R.string.del_to_recycle_bin),
                    11,
                    1
                )
            )
        }

    private fun buildHostActions(context: Context, model: ResourceTable) =
        ArrayList<BottomActionItemModel>().apply {
            // Function-folder settings (code 29) appear only when the user is not the host.
            if (!model.isHost) add(BottomActionItemModel(context.getString(R.string.func_folder_setting), 29))
            add(buildStoreItem(context, model))
        }

    private fun buildFolderSettingActions(context: Context, model: ResourceTable) =
        ArrayList<BottomActionItemModel>().apply {
            add(buildStoreItem(context, model))
            add(BottomActionItemModel(context.getString(R.string.local_download), 8))
            // Same label as in buildHostActions but code 30, so the two screens are handled
            // separately.
            add(BottomActionItemModel(context.getString(R.string.func_folder_setting), 30))
            add(
                BottomActionItemModel(
                    context.getString(R.string.del_to_recycle_bin),
                    11,
                    1
                )
            )
        }

    /**
     * Chooses between move-to-store and unstore by whether the resource sits directly under the
     * zone folder whose rid is held by InitWorkZenreZoFolderUtils.
     */
    private fun buildStoreItem(context: Context, model: ResourceTable): BottomActionItemModel {
        val isBelongCurUser =
            model.parentRid == InitWorkZenreZoFolderUtils.getInstance().zoneResModel.rid
        val text = if (isBelongCurUser) {
            // Inside the zone, mimeTypes in personalWorkBenchSubFolder get the personal-store
            // label; all others get the enterprise-store label.
            if (ResourceMimeType.personalWorkBenchSubFolder.contains(model.mimeType)) context.getString(R.string.move_to_personal_store)
            else context.getString(R.string.move_to_enterprise_store)
        } else {
            context.getString(R.string.un_store)
        }
        // Code 24 goes with either move-to-store label, and 25 goes with unstore.
        val type = if (isBelongCurUser) 24 else 25
        return BottomActionItemModel(text, type)
    }

    /**
     * A resource in the master space gets hide-to-private (code 9); any other space id gets
     * cancel-hidden (code 18).
     */
    private fun buildHideToggleItem(context: Context, spaceId: String): BottomActionItemModel {
        return if (spaceId == WorkZenreZoUtils.getInstance().masterSid) {
            BottomActionItemModel(context.getString(R.string.hide_to_private_space), 9)
        } else {
            BottomActionItemModel(context.getString(R.string.cancel_hidden), 18)
        }
    }

    /**
     * True only when all three hold: the space is not the master space, the current user is the
     * enterprise boss, and someone else created the resource.
     */
    private fun isEnterpriseAndIsNotSelf(resourceModel: ResourceTable) =
        if (resourceModel.spaceId != WorkZenreZoUtils.getInstance().masterSid &&
            BusinessUtil.instance.isEnterpriseBoss() &&
            resourceModel.creator != App.instance.getUserInfo.id
        ) true
        else false

    /**
     * Appends the participation-file entry, then batch-operate, in that order.
     */
    private fun addParticipationMenus(bottomMenuList: ArrayList<BottomMenuEntity>) {
        bottomMenuList.add(
            BottomMenuEntity(
                R.string.iconfont_participation,
                R.string.create_participation_file
            )
        )
        bottomMenuList.add(BottomMenuEntity(R.string.iconfont_mult_choose, R.string.batch_operate))
    }

    // 1：永久有效；2：选择自定义日期，取当天结束时间
    private fun handleExpiryChoice(
        activity: Activity,
        shareId: String,
        ownerId: Long,
        callBackForTime: CallBackForTime,
        value: Int
    ) {
        // Any value other than 1 or 2 does nothing.
        when (value) {
            1 -> {
                // An end time of 0 is sent for the permanent option, and the callback receives
                // that same 0.
                setShareExpiry(0L, shareId, ownerId, callBackForTime)
            }
            2 -> {
                // The picker starts at the current date and shows only year, month and day. The
                // chosen date is turned into that day's end time by getDayEndTime before it is
                // sent.
                val pvTime: BasePickerView = TimePickerBuilder(activity) { date, _ ->
                    setShareExpiry(getDayEndTime(date), shareId, ownerId, callBackForTime)
                }
                    .setTitleText(activity.getString(R.string.time_custom_value))
                    .setStartDate(Calendar.getInstance())
                    .setDate(Calendar.getInstance())
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build()
                // Nothing is sent until the user confirms a date in the picker.
                pvTime.show()
            }
        }
    }

    /**
     * Posts the new end time for the share and reports it back only on success.
     */
    private fun setShareExpiry(
        endTime: Long,
        shareId: String,
        ownerId: Long,
        callBackForTime: CallBackForTime
    ) {
        // The map keys are sent exactly as spelled, so they must keep the spelling the request
        // body expects.
        val parmas = HashMap<String, Any?>()
        parmas["sharedId"] = shareId
        parmas["endtime"] = endTime
        parmas["ownerId"] = ownerId
        // On success the callback gets the same endTime that was sent. The error handler is empty,
        // so on failure callBackForTime is never called.
        ZenrezoServiceImpl.setShareExpired(getBody(parmas)).io_main().subscribeBy(
            { callBackForTime.backTime(endTime) },
            { }
        )
    }

    /**
     * Holds the single instance; it is created when InstanceHolder is first accessed.
     */
    private object InstanceHolder {
        val utils: WorkMenuUtils = WorkMenuUtils()
    }

}
