package com.pelnono.template.impl

import android.content.Intent
import androidx.databinding.ObservableList
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.factory.impl.base.IDetailLineViewCreateFactoryImpl
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.entity.ApplicationTypeVo
import com.pelnono.work.model.entity.ManagePermissionsModel
import app.enterprise.EnterpriseApi
import app.logging.Logger
import app.permission.MiniMarketClient
import com.alibaba.android.arouter.launcher.ARouter
import templatedetail.CommonDetailHandler
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Handler for the screen with id WORK_ADD_APPLICATION: it loads application types into rows, opens
 * a sub screen when a row is clicked, and grants a permission to contacts returned from a picker.
 */
class WorkAddApplicationActivity : CommonDetailHandler<Any?>() {
    /**
     * Set only by initContext, so onActivityResult quietly stops if the result arrives before that
     * call or after the activity has been collected.
     */
    private var activity: WeakReference<CommonDetailActivity>? = null
    /**
     * One model is reused for every contact result, and its fields are overwritten each time
     * before it is sent.
     */
    var managePermissionsModel = ManagePermissionsModel()

    /**
     * Builds a detail config with id WORK_ADD_SUB_APPLICATION, the given title and the id as extra
     * data, then routes to the common detail activity; a null title opens nothing.
     */
    private fun jumpToSecondSubApplication(title: String?, id: Int) {
        title ?: return
        val templateConfig = TemplateConfig.CREATOR.build().setId("WORK_ADD_SUB_APPLICATION").setTitle(title).setExtraData(id).get()
        ARouter.getInstance().build("/template/common/detail/activity")
                .withParcelable("config", templateConfig)
                .navigation()
    }

    override fun initContext(context: WeakReference<CommonDetailActivity>) {
        super.initContext(context)
        activity = context
    }

    /**
     * Reacts only to request code 113 with non-null data, and sends one permission request per
     * non-empty contact list.
     */
    override fun onActivityResult(observableDetailList: ObservableList<ItemCommonDetailViewModel>, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(observableDetailList, requestCode, resultCode, data)
        if (data == null) return
        //返回联系人界面
        if (requestCode == 113) {
            // Unchecked cast: the "data" extra must hold an ArrayList of ContactEntity, or this
            // throws.
            val contactEntityList = data.getSerializableExtra("data") as ArrayList<ContactEntity>
            Logger.logInfo("robin", "contactEntityList:$contactEntityList")
            if (contactEntityList.isNotEmpty()) {
                // Checked before the model is changed, so a collected activity leaves the model
                // untouched.
                val activity = activity?.get() ?: return

                // Replaces any earlier ids, e.g. contacts with ids 5 and 9 give userIds [5, 9].
                managePermissionsModel.userIds = ArrayList(contactEntityList.map { it.id })
                managePermissionsModel.permissionScope = 0
                managePermissionsModel.permissions = arrayListOf(301)
                managePermissionsModel.role = 1
                // Registered on the view model so the request's subscription is held with the
                // screen's other disposables.
                activity.viewModel.addDisposable(
                        EnterpriseApi.addManagePermission(App.instance.getUserInfo.key, managePermissionsModel.getBody()).io_main()
                                .subscribeBy(
                                        {
                                            // A null response shows operation_failed, and anything
                                            // else shows operate_success.
                                            if (it == null) {
                                                ToastUtils.error(com.pelnono.im.R.string.operation_failed)
                                            } else {
                                                ToastUtils.error(com.pelnono.work.R.string.operate_success)
                                            }
                                        },
                                        {
                                            ToastUtils.error(it)
                                        },
                                        true
                                )
                )
            }
        }
    }

    /**
     * Loads the application types and stores the list in viewModel.data; the returned Disposable
     * lets the caller cancel the load.
     */
    override fun requestDetailData(data: TemplateConfig<Any?>, viewModel: CommonDetailViewModel<Any?>): Disposable {
        // The base handler is typed Any?, so the view model is cast to the list type this screen
        // stores.
        @Suppress("UNCHECKED_CAST")
        viewModel as CommonDetailViewModel<List<ApplicationTypeVo>>
        return MiniMarketClient.miniMarketAppTypeFindPd().io_main()
                .subscribeBy(
                        {
                            viewModel.data.value = it
                        },
                        { ToastUtils.error(it) },
                        true
                )
    }

    /**
     * Forwards the untyped data to the typed overload below with an unchecked cast.
     */
    override fun composeViewCreate(data: Any?, observableList: ObservableList<ItemCommonDetailViewModel>, viewModel: CommonDetailViewModel<*>) {
        composeViewCreate(data as List<ApplicationTypeVo>?, observableList, viewModel)
    }

    /**
     * Appends one clickable row per type, in list order, without clearing existing rows; null data
     * adds nothing.
     */
    fun composeViewCreate(data: List<ApplicationTypeVo>?, observableList: ObservableList<ItemCommonDetailViewModel>, viewModel: CommonDetailViewModel<*>) {
        if (data == null) return
        data.forEach {
            observableList.add(
                    IDetailLineViewCreateFactoryImpl()
                            .create(2, mapOf("show_right_hint" to true, "title" to it.name, "extra" to it.id))
                            .withItemClick {
                                // Reads the clicked row's extra as the title and its payload as
                                // the id, and these casts throw if the types differ.
                                val title = it.extra.get() as String
                                val id = it.payload as Int
                                jumpToSecondSubApplication(title, id)
                            }
            )
        }
    }


    /**
     * Id under which this handler is identified.
     */
    override fun initId(): String {
        return "WORK_ADD_APPLICATION"
    }
}
