/*
 * Issues four independent user requests, each authenticated with the logged-in user's key. Each
 * request writes its own result into its own LiveData: detail list, visit card, open-permission
 * config and update result. Some results are posted and others are assigned directly. Every
 * request hands its subscription to the base class's add and routes failure text to a private
 * handler object that shows an error toast.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.ICDetailModel
import com.pelnono.user.model.OwnerUserConfig
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.param.ICDetailParam
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.model.param.UserVisitCardParam
import app.permission.UserApiClient as UserApi

/**
 * @Description:  用户详情
 */
class UserDetailViewModel : BaseViewModel() {

    val updateResult = MutableLiveData<Boolean>()//更新
    val visitCard = MutableLiveData<GetUserVisitCardNew>() //用户名片
    /**
     * This holds whatever list the content request returns. It is replaced on every successful
     * load.
     */
    val detailList = MutableLiveData<ArrayList<ICDetailModel>>() //内容列表
    val ownerConfig = MutableLiveData<OwnerUserConfig>() //开放配置（type 为 5 的项）
    //获取内容
    fun loadDetails(param: ICDetailParam) {
        UserApi.getCollInfoList(App.instance.getUserInfo.key, param.getBody()).io_main()
            .subscribeBy({ detailList.postValue(it) }, LoadDetailsError, true).apply {
                add(this)
            }
    }

    //查看用户名片
    fun loadVisitCard(visitCardModule:Int, userId: Long) {
        // A new parameter object is built for each call. Only visitCardModule is set on it, and
        // userId is passed to the request separately.
        val param = UserVisitCardParam()
        param.visitCardModule = visitCardModule
        UserApi.getUserVisitCard(segment, App.instance.getUserInfo.key, param.getBody(), userId).io_main().subscribeBy(
            { visitCard.value = it }, LoadVisitCardError
        ).apply { add(this) }
    }

    //获取用户开放权限
    fun loadOwnerConfig() {
        UserApi.getOwnerUserConfigList(App.instance.getUserInfo.key).io_main().subscribeBy(
            {
                // This picks the first entry whose type is 5. For example, with entry types [2, 5,
                // 5] the first type-5 entry is chosen. A null list or a list with no match posts
                // null, so observers must handle null.
                val config: OwnerUserConfig? = it?.firstOrNull { owner -> owner.type == 5 }
                ownerConfig.postValue(config)
            }, LoadOwnerConfigError, true
        ).apply {
            add(this)
        }
    }
    /**
     * isShowDialog is forwarded as subscribeBy's third argument, whereas the other calls here fix
     * it to true or leave it at its default.
     */
    fun updateUser(param: UpdateUserParam,isShowDialog:Boolean) {
        UserApi.updateUser(segment, App.instance.getUserInfo.key, param.getBody()).io_main().subscribeBy(
            {
                // The Boolean returned by the server is published as is, so false arrives as a
                // success callback rather than through UpdateUserError.
                updateResult.value = it
            }, UpdateUserError, isShowDialog
        ).apply {
            add(this)
        }
    }
    /**
     * The four error objects behave identically, with one object kept per request.
     */
    private object LoadDetailsError : (String) -> Unit {
        override fun invoke(it: String) {
            ToastUtils.error(it)
        }
    }

    private object LoadVisitCardError : (String) -> Unit {
        override fun invoke(it: String) {
            ToastUtils.error(it)
        }
    }

    private object LoadOwnerConfigError : (String) -> Unit {
        override fun invoke(it: String) {
            ToastUtils.error(it)
        }
    }
    private object UpdateUserError : (String) -> Unit {
        override fun invoke(it: String) {
            ToastUtils.error(it)
        }
    }
}
