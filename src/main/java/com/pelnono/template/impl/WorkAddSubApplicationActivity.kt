/*
 * Shows a list of mini-market applications, each row with an add or remove hint, and switches a
 * row's added state when its hint is tapped. requestDetailData loads the list for the Int type
 * held in the config extra. composeViewCreate turns each ApplicationInfo into a row, marks it
 * HAS_ADD when its id is in bindingIds, and keeps the list for later updates. Tapping a hint
 * records clickIndex: an app that is not added opens the agreement screen with request code 10000,
 * and onActivityResult flips that row on RESULT_OK; an added app goes through miniMarketAddOrDel
 * and is flipped on a true reply.
 */
package com.pelnono.template.impl

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.ObservableList
import app.entrypoint.UserEntryPoint
import org.greenrobot.eventbus.EventBus
import app.feedback.RefreshEvent
import app.logging.Logger
import app.permission.MiniMarketClient
import io.reactivex.disposables.Disposable
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.imdb.model.ADD_STATUS
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.factory.impl.base.IDetailLineViewCreateFactoryImpl
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import com.pelnono.user.model.MiniMarketApplicationAdd
import com.pelnono.user.model.entity.ChatAddSubApplicationVo
import templatedetail.CommonDetailHandler
import java.lang.ref.WeakReference

class WorkAddSubApplicationActivity : CommonDetailHandler<ChatAddSubApplicationVo>() {
    /**
     * Set by composeViewCreate and read by requestViewModel at the saved index, so if
     * composeViewCreate never ran, a successful reply changes no row.
     */
    private var observableList: ObservableList<ItemCommonDetailViewModel>? = null
    /**
     * -1 means no hint has been tapped, and onActivityResult ignores results while it holds that
     * value; indexOf also gives -1 for a model missing from the list.
     */
    private var clickIndex = -1
    private var activity: WeakReference<CommonDetailActivity>? = null

    override fun initId(): String {
        return "WORK_ADD_SUB_APPLICATION"
    }

    /**
     * Keeps its own copy of the weak reference so rightHintClickFn can launch the agreement screen
     * without holding the activity alive.
     */
    override fun initContext(context: WeakReference<CommonDetailActivity>) {
        super.initContext(context)
        activity = context
    }

    override fun onActivityResult(
        observableDetailList: ObservableList<ItemCommonDetailViewModel>,
        requestCode: Int,
        resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(observableDetailList, requestCode, resultCode, data)
        if (clickIndex == -1) {
            return
        }
        // Only RESULT_OK for request 10000, the code passed to openAgreement, flips the tapped
        // row; a cancelled agreement leaves it as NO_ADD.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    10000 -> {
                        val commonDetailViewModel = observableDetailList[clickIndex]
                        changeStatus(commonDetailViewModel)
                    }
                }
            }
        }
    }

    override fun requestDetailData(
        data: TemplateConfig<ChatAddSubApplicationVo>,
        viewModel: CommonDetailViewModel<ChatAddSubApplicationVo>
    ): Disposable? {
        val arg = data.extra
        // A non-Int extra starts no request and returns null, so the screen gets neither data nor
        // a NO_DATA status.
        if (arg is Int) {
            return MiniMarketClient.instance.miniMarketAddList(type = arg)
                .io_main()
                .subscribeBy({
                    // A null response and an empty application list both show the empty view.
                    if (it?.applicationInfoList.isNullOrEmpty()) {
                        viewModel.status.value = EmptyView.Status.NO_DATA
                    } else {
                        viewModel.data.value = it
                    }
                }, { errorMsg ->
                    ToastUtils.error(errorMsg)
                    Logger.logWarn("woody", "errorMsg==$errorMsg")
                }, true)
        }
        return null
    }

    override fun composeViewCreate(
        data: ChatAddSubApplicationVo?,
        observableList: ObservableList<ItemCommonDetailViewModel>,
        viewModel: CommonDetailViewModel<*>
    ) {
        if (data == null) return
        val miniMarketList = data.applicationInfoList
        if (miniMarketList != null) {
            miniMarketList.forEach { item ->
                item.addStatus = if (data.bindingIds != null && data.bindingIds!!.contains(item.id)) {
                    ADD_STATUS.HAS_ADD
                } else {
                    ADD_STATUS.NO_ADD
                }
                // The item itself goes in under "extra", and rightHintClickFn acts only when the
                // row's payload is an ApplicationInfo.
                val itemCommonDetailViewModel = IDetailLineViewCreateFactoryImpl().createItem(
                    2,
                    mapOf(
                        Pair("show_right_hint", true),
                        Pair("logoImageUrl", item.avatar),
                        Pair("show_right_hint", false),
                        Pair("right_hint_text", initRightHintText(item)),
                        Pair("right_hint_text_color", initRightHintColor(item)),
                        Pair("title", item.name),
                        Pair("extra", item)
                    )
                )
                    .withSecondaryClick {
                        rightHintClickFn(observableList, it, viewModel)
                    }
                observableList.add(itemCommonDetailViewModel)
            }
            this.observableList = observableList
        }
    }

    private fun rightHintClickFn(
        observableList: ObservableList<ItemCommonDetailViewModel>,
        model: ItemCommonDetailViewModel,
        viewModel: CommonDetailViewModel<*>
    ) {
        // Stored before any early return, so a later onActivityResult or network reply uses this
        // row's position.
        clickIndex = observableList.indexOf(model)
        if (activity == null) {
            return
        }
        val context = activity!!.get() ?: return
        val extra = model.extra.get() ?: return
        val arg = model.payload
        if (arg is ApplicationInfo) {
            if (arg.addStatus == ADD_STATUS.NO_ADD) {
                // Opening the agreement needs both protocolAddress and appId; if either is empty,
                // only a failure toast is shown and no screen opens.
                if (TextUtils.isEmpty(arg.protocolAddress) || TextUtils.isEmpty(arg.appId)) {
                    ToastUtils.error(com.pelnono.im.R.string.operation_failed)
                } else {
                    context.entryPointFromActivity(UserEntryPoint::class.java).agreementApiImpl.openAgreement(
                        context, true, arg as Parcelable, 10000
                    )
                }
            } else {
                // Apps that are already added skip the agreement and go straight to the server
                // request.
                requestViewModel(viewModel, arg)
            }
        }
    }

    private fun requestViewModel(viewModel: CommonDetailViewModel<*>, extra: ApplicationInfo) {
        // Captured now because clickIndex changes if another hint is tapped before the reply
        // arrives.
        val index = clickIndex
        viewModel.addDisposable(
            MiniMarketClient.instance
                .miniMarketAddOrDel(body = MiniMarketApplicationAdd(false, extra.appTypeId, extra.id!!.toLong()).body)
                .io_main()
                .subscribeBy({
                    // A null reply does nothing. True flips the row, posts RefreshEvent for
                    // subscribers and shows a success toast. False only shows a failure toast and
                    // leaves the row unchanged.
                    if (it != null) {
                        if (it) {
                            if (observableList != null) {
                                val commonDetailViewModel = observableList!![index]
                                changeStatus(commonDetailViewModel)
                                EventBus.getDefault().post(RefreshEvent())
                                ToastUtils.success(com.pelnono.work.R.string.operate_success)
                            }
                        } else {
                            ToastUtils.error(com.pelnono.im.R.string.operation_failed)
                        }
                    }
                }, {
                    ToastUtils.error(it)
                }, true)
        )
    }

    /**
     * Updates the visible hint and the payload's addStatus together, so the next tap takes the
     * matching branch in rightHintClickFn; any status other than NO_ADD counts as added and
     * becomes NO_ADD.
     */
    private fun changeStatus(detailViewModel: ItemCommonDetailViewModel) {
        val payload = detailViewModel.payload
        if (payload is ApplicationInfo) {
            when (payload.addStatus) {
                ADD_STATUS.NO_ADD -> {
                    // This text and color pair must match what initRightHintText and
                    // initRightHintColor give for HAS_ADD, or the row would look different after a
                    // toggle than after a reload.
                    detailViewModel.hint.set("移除")
                    detailViewModel.subTextColor.set(2)
                    payload.addStatus = ADD_STATUS.HAS_ADD
                }
                else -> {
                    detailViewModel.hint.set("添加")
                    detailViewModel.subTextColor.set(6)
                    payload.addStatus = ADD_STATUS.NO_ADD
                }
            }
        }
    }

    /**
     * Any status other than NO_ADD gets the same label as HAS_ADD.
     */
    private fun initRightHintText(item: ApplicationInfo): String {
        return when (item.addStatus) {
            ADD_STATUS.NO_ADD -> {
                "添加"
            }
            else -> {
                "移除"
            }
        }
    }

    /**
     * Gives color code 6 for NO_ADD and 2 for everything else, the same pairing changeStatus
     * applies.
     */
    private fun initRightHintColor(item: ApplicationInfo): Int {
        return when (item.addStatus) {
            ADD_STATUS.NO_ADD -> {
                6
            }
            else -> {
                2
            }
        }
    }
}
