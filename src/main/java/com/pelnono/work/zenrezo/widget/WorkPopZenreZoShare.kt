/*
 * Builds a share popup for drive resources. The user picks a validity period, a password switch
 * and a save location, then taps a share channel. The popup then sends a create-share request and
 * either opens a QR page or copies the link. Callers configure it with setEnterpriseTable,
 * setShareFileTable and setSaveModel. popShareModel and prModel hold the user's choices, which
 * getShareCreateParam reads when the request is built. A channel tap goes through
 * itemClickListener to doShareChannelMenu and createShare. The time dialogs dismiss this popup and
 * show it again after a pick or a cancel, so only one bottom sheet is up at a time.
 */
package com.pelnono.work.zenrezo.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import app.drive.api.ZenrezoServiceImpl as WorkGouDriveApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.ShareChannelMenuModel
import com.pelnono.base.utils.ShareToUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.ShareChannelPop
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.model.entity.PopShareModel
import com.pelnono.work.zenrezo.model.param.ShareCreateParam
import com.pelnono.work.zenrezo.model.param.ShareResBean
import com.pelnono.work.zenrezo.ui.FileShareQrActivity
import com.pelnono.work.zenrezo.ui.SelectPrSaveLocationActivity
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.zenrezo.utils.WorkMenuUtils
import app.config.DriveConfig
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The popup is its own switch listener, so onCheck receives the password row's state and stores it
 * in popShareModel.
 */
class WorkPopZenreZoShare(context: Context) : ShareChannelPop(context),
    CommonCellRowView.OnSwitchOnChangeListener {

    /**
     * Assigned in topCustomStyleView, so reading any of these rows before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cellSetShareTime: CommonCellRowView
    private lateinit var cellSwitchSharePsw: CommonCellRowView
    private lateinit var cellSaveLocation: CommonCellRowView

    /**
     * Created in initValue. It holds the time type, end time and password flag that
     * getShareCreateParam reads.
     */
    private lateinit var popShareModel: PopShareModel
    private var shareDataList = mutableListOf<ResourceTable>() //分享文件列表
    private var shareFileTable: ResourceTable? = null  //单个分享的文件对象
    private var prModel = ParticipationPermissionModel()    //个人&企业 私密空间
    /**
     * Must be set through setEnterpriseTable before any share is created, because
     * getShareCreateParam reads its id as the owner id.
     */
    private lateinit var enterpriseTable: EnterpriseTable

    override fun getTopCustomLayoutId(): Int {
        return R.layout.pop_home_work_layout
    }

    override fun topCustomStyleView(cusView: View) {
        cellSetShareTime = findView(R.id.cell_share_end_time) as CommonCellRowView
        cellSwitchSharePsw = findView(R.id.cell_share_psw) as CommonCellRowView
        cellSaveLocation = findView(R.id.cell_share_save_location) as CommonCellRowView
        cellSaveLocation.visible()

        cellSwitchSharePsw.setSwitchChangeListener(this)
        // Both clicks go to onClick below, which tells the rows apart by reference.
        cellSetShareTime.setOnClickListener(this)
        cellSaveLocation.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        rlvShareMenu.setShareMenus(WorkMenuUtils.instance.getShareChannels())
        mTvShareTitle.setText(R.string.share_operate)

        // Queries the user's own resource with MIME type 3005 in the background. On the main
        // thread, its rid becomes the default save location, which lets the channel click proceed.
        roomIoMain(
            {
                EnterpriseDb.instance()
                    .resourceDao()
                    .querySelfByMimeType(3005)!!
            },
            {
                prModel.prId = it.rid
                cellSaveLocation.setStyleText(context.getString(R.string.personal_share_text))
            }
        )
    }

    override fun initValue() {
        // A fresh model on each initValue call resets the time and password choices before the row
        // text is refreshed.
        popShareModel = PopShareModel()
        updateViewByShareModel()

        // Any channel tap first closes the popup. The share then goes ahead only if prModel.prId
        // is non-empty and ShareToUtils accepts the channel; otherwise a warning toast asks for a
        // save location.
        itemClickListener = { _, shareChannelMenuModel, _ ->
            dismiss()
            if (!TextUtils.isEmpty(prModel.prId)) {
                ShareToUtils.getInstance().checkShareChannel(shareChannelMenuModel) {
                    doShareChannelMenu(shareChannelMenuModel)
                }
            } else {
                ToastUtils.warn(R.string.select_share_save_location_tip)
            }
        }
    }

    private fun doShareChannelMenu(shareMenu: ShareChannelMenuModel) {
        // Menu type 6 creates a share and copies its link, and type 7 opens the QR page. Any other
        // type does nothing here.
        when (shareMenu.shareMenuType) {
            6 -> {
                createShare(false)
            }
            7 -> {
                createShare(true)
            }
        }
    }

    override fun onCheck(isCheck: Boolean) {
        popShareModel.isPsw = isCheck
    }

    override fun onClick(v: View?) {
        // The base class handles its own views first. The rows below are then matched by identity.
        super.onClick(v)
        when (v) {
            cellSetShareTime -> setShareTimeOperate()
            cellSaveLocation -> {
                // Opens the location picker with the current prId. setSaveModel is the public way
                // to apply a chosen location to this popup.
                SelectPrSaveLocationActivity.startActivity(
                    context as Activity, prModel.prId, true
                )
            }
        }

    }

    /**
     * 创建分享
     *
     * @param isSeeShareLink true-> 二维码，false-> 复制分享链接
     */
    private fun createShare(isSeeShareLink: Boolean) {
        // An empty shareDataList means the single resource set through setShareFileTable is
        // shared. Otherwise, the batch endpoint is used.
        if (shareDataList.isEmpty()) {
            createSingleShare(isSeeShareLink)
        } else {
            createBatchShare(isSeeShareLink)
        }
    }

    /**
     * 分享单个文件/文件夹
     * @param isSeeShareLink Boolean
     */
    private fun createSingleShare(isSeeShareLink: Boolean) {
        // A null response skips the success step. Errors are shown as an error toast, and the
        // trailing true is passed through to subscribeBy.
        WorkGouDriveApi.createShare(getBody(getShareCreateParam())).io_main().subscribeBy({
            it?.let { shareModel ->
                createShareSuccess(isSeeShareLink, shareModel)
            }
        }, { ToastUtils.error(it) }, true)
    }

    /**
     * 批量分享
     * @param isSeeShareLink Boolean
     */
    private fun createBatchShare(isSeeShareLink: Boolean) {
        WorkGouDriveApi.batchCreateShare(getBody(getShareCreateParam())).io_main().subscribeBy({
            it?.let { shareModel ->
                createShareSuccess(isSeeShareLink, shareModel)
            }
        }, { ToastUtils.error(it) }, true)
    }

    /**
     * 分享成功后，进行相关的操作
     * @param isSeeShareLink Boolean
     * @param shareModel ZenreZoShareModel
     */
    private fun createShareSuccess(isSeeShareLink: Boolean, shareModel: ZenreZoShareModel) {
        // The link is the configured share base URL followed by the signature returned by the
        // server.
        val url = DriveConfig.shareUrl + shareModel.signature

        when (isSeeShareLink) {
            //查看分享链接二维码
            true -> {
                FileShareQrActivity.startActivity(context, url, shareModel)
            }
            //复制分享链接
            else -> {
                WorkZenreZoUtils.getInstance()
                    .copyShareLink(context as Activity, url, shareModel)
            }
        }
    }

    /**
     * Builds the request body for both endpoints and uses the same emptiness test as createShare,
     * so the fields it fills always match the endpoint being called.
     */
    private fun getShareCreateParam(): ShareCreateParam {
        val shareCreateParam = ShareCreateParam()

        //单个分享还是批量分享
        val isSingleShare = shareDataList.isEmpty()

        // A single share sends one resourceId and the file's name as its title. A batch share
        // sends a resources list and a title formatted from the first item's name. If
        // setShareFileTable was never called, the single-share id and title stay null.
        if (isSingleShare) {
            shareCreateParam.resourceId = shareFileTable?.rid
            //单个分享需要手动传入 title
            shareCreateParam.title = shareFileTable?.name
        } else {
            //批量分享，取集合第一个文件名
            shareCreateParam.title = context.resources.getString(
                R.string.share_title_format,
                shareDataList[0].name
            )
            // Each resource becomes a ShareResBean carrying only its directory flag and rid, in
            // list order.
            val list = mutableListOf<ShareResBean>()
            shareDataList.forEach {
                list.add(
                    ShareResBean().apply {
                        this.isDir = it.isDir
                        this.resourceId = it.rid
                    }
                )
            }

            shareCreateParam.resources = list
        }

        // Owner, save location, user nickname, end time and password are set the same way in both
        // modes.
        shareCreateParam.ownerId = enterpriseTable.id
        shareCreateParam.prId = prModel.prId

        shareCreateParam.userName = App.getInstance().getUserInfo.nickName
        shareCreateParam.endtime = popShareModel.getEndTime()
        shareCreateParam.password = popShareModel.getPswText(context)

        return shareCreateParam
    }

    //region 设置有效期
    private fun setShareTimeOperate() {
        //1.弹出底部选择弹窗
        dismiss()
        // Item ids 1, 2 and 3 come back as the callback argument below and select week, permanent
        // or custom.
        val actionItemModelList = arrayListOf<BottomActionItemModel>()
        actionItemModelList.add(
            BottomActionItemModel(
                context.getString(R.string.time_week_value),
                1, 0
            )
        )
        actionItemModelList.add(
            BottomActionItemModel(
                context.getString(R.string.time_always_value),
                2, 0
            )
        )
        actionItemModelList.add(
            BottomActionItemModel(
                context.getString(R.string.time_custom_value),
                3, 0
            )
        )

        // Ids 1 and 2 set the time type and end time directly, refresh the row and show the popup
        // again. Id 3 hands off to the date picker, which shows the popup again itself.
        val dialog = PopBottomActionDialog(
            context,
            context.getString(R.string.time_set_title),
            actionItemModelList
        ) {
            when (it) {
                1 -> {
                    popShareModel.shareTimeType = 0
                    // 3600 * 24 * 7 * 1000 = 604,800,000 ms, which is seven days. This fits in Int
                    // before being added to the Long current time.
                    popShareModel.setEndTime(System.currentTimeMillis() + (3600 * 24 * 7 * 1000))

                    updateViewByShareModel()
                    // Shows the popup again, since it was dismissed at the start of
                    // setShareTimeOperate.
                    showAtBottom((context as Activity).window.decorView)
                }
                2 -> {
                    //永久有效系统存储的时间为 0
                    popShareModel.shareTimeType = 1
                    popShareModel.setEndTime(0)
                    updateViewByShareModel()
                    showAtBottom((context as Activity).window.decorView)
                }
                3 -> {
                    showCustomTimePickView()
                }
            }
        }
        dialog.onCancelResponse = {
            //弹窗被取消，重新弹出分享 Pop
            showAtBottom((context as Activity).window.decorView)
        }
        dialog.showAtBottom((context as Activity).window.decorView)
    }

    private fun showCustomTimePickView() {
        // The picked date, passed through getDayEndTime, becomes the end time, and type 2 makes
        // the row show that date. setStartDate with the current calendar keeps earlier dates from
        // being chosen. setType enables only the first three of the picker's six columns.
        TimePickerBuilder(context) { date, _ ->
            popShareModel.shareTimeType = 2
            popShareModel.setEndTime(date.getDayEndTime())

            updateViewByShareModel()
            showAtBottom((context as Activity).window.decorView)
        }
            .setTitleText(context.resources.getString(R.string.time_custom_value))
            .setDate(Calendar.getInstance())
            .setStartDate(Calendar.getInstance())
            .addOnCancelClickListener {
                //弹窗被取消，重新弹出分享 Pop
                showAtBottom((context as Activity).window.decorView)
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()
            .show()
    }

    private fun updateViewByShareModel() {
        // Types 0 and 1 show fixed labels. Type 2 formats the stored end time as yyyy/MM/dd inside
        // time_custom_title_format. Any other value leaves the row text unchanged.
        when (popShareModel.shareTimeType) {
            1 -> cellSetShareTime.setStyleText(context.getString(R.string.time_always_value))
            0 -> cellSetShareTime.setStyleText(context.getString(R.string.time_week_value))
            2 -> {
                val formatShowStr = SimpleDateFormat("yyyy/MM/dd")
                    .getFormatTime(popShareModel.getEndTime())
                cellSetShareTime.setStyleText(
                    context.resources.getString(
                        R.string.time_custom_title_format, formatShowStr
                    )
                )
            }
        }
    }


    /**
     * Replaces the whole permission model, so its prId is what the next share sends and what
     * itemClickListener checks. cellSaveLocation must already be bound.
     */
    fun setSaveModel(prModel: ParticipationPermissionModel) {
        this.prModel = prModel
        cellSaveLocation.setStyleText(prModel.title)
    }

    fun setEnterpriseTable(enterpriseTable: EnterpriseTable) {
        this.enterpriseTable = enterpriseTable
    }

    /**
     * Sets the target of a single share. It is read only while shareDataList is empty.
     */
    fun setShareFileTable(shareFileTable: ResourceTable) {
        this.shareFileTable = shareFileTable
    }


//endregion

}
