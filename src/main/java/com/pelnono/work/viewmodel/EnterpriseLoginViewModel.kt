/*
 * Drives the enterprise login, join, create, quit and switch screens by sending requests through
 * EnterpriseApi and IdentifyServiceClient and publishing each outcome in its own MutableLiveData
 * for the view to observe. Most requests read the session key from App.instance.getUserInfo, which
 * login() rewrites with a "Bearer " prefix, so a login must come first. Several methods also write
 * shared state: the MMKV store (the "ENTERPRISELIST" snapshot, the login token, per-account signs
 * and "userinfo"), the cipher table and the enterprise database. Failures mostly show an error
 * toast, and some results are reset to null, so observers must handle null.
 */
package com.pelnono.work.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.CacheKeys
import app.enterprise.EnterpriseApi
import app.identify.IdentifyServiceClient
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_zalratec.utils.ZalraTecUtils
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.utils.CipherUtils
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.AddUserApplyByCodeEntity
import com.pelnono.work.model.entity.EnterpriseLoginBean
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.JoinBusinessModel
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.model.param.AddEnterpriseParam
import com.pelnono.work.model.param.AddUserApplyByCodeParam
import com.pelnono.work.model.param.ApplyCancellationEnterpriseByKeyParam
import com.pelnono.work.model.param.BindPersonnelByMobileParam
import com.pelnono.work.model.param.CreateEnterpriseParam
import com.pelnono.work.model.param.EnterpriseLoginByKeyParam
import com.pelnono.work.utils.BusinessUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnterpriseLoginViewModel : BaseViewModel() {
    /**
     * Set last in login(), after the response has been cached and its key installed, so observers
     * can rely on the new session key.
     */
    val loginEntity = MutableLiveData<EnterpriseLoginEntity>()

    /**
     * Published by loginByKey() with the caller's avatar already copied into loginRsp; LiveData
     * delivers it to active observers at once, before saveEnterpriseCiphers() has stored the
     * ciphers and user info.
     */
    val addEnterpriseResult = MutableLiveData<AddEnterpriseEntity>()

    private val joinBusinessList = MutableLiveData<ArrayList<JoinBusinessModel>>()

    //通过邀请码查询的企业信息
    val joinBusiness = MutableLiveData<JoinBusinessModel>()
    //通过邀请码查询,出现错误
    val joinByCodeError = MutableLiveData<String>()

    //退出企业成功返回该人的id
    val userId = MutableLiveData<Long>()

    //搜索的结果
    val searchResultList = MutableLiveData<ArrayList<JoinBusinessModel>>()

    //手机号绑定工卡
    val bindResult = MutableLiveData<AddEnterpriseEntity>()

    //通过邀请码加入企业
    val applyByKeyResult = MutableLiveData<AddUserApplyByCodeEntity>()

    //新申请加入企业
    val applyByCodeResult = MutableLiveData<AddUserApplyByCodeEntity>()

    //创建企业
    val createEnterpriseResult = MutableLiveData<AddEnterpriseEntity>()

    //修改企业信息
    val modifyEnterpriseParam = MutableLiveData<AddEnterpriseParam>()

    //头像
    val accountAvatar = MutableLiveData<String>()

    //企业列表
    val enterpriseLoginList = MutableLiveData<ArrayList<EnterpriseLoginBean>>()

    //错误码为20002时的错误信息
    val enterpriseErrorMessage = MutableLiveData<String>()

    /**
     * Only login() routes its errors here: code 20002 goes to enterpriseErrorMessage for the
     * screen to show, and any other code becomes an error toast.
     */
    private fun handleError(code: Int, message: String) {
        if (code == 20002) {
            enterpriseErrorMessage.value = message
        } else {
            ToastUtils.error(message)
        }
    }

    /**
     * 保存用户信息
     */
    private fun saveUserInfo(it: AddEnterpriseEntity) {
        // Overwrites fields of the shared in-memory user info one by one, so anything reading
        // App.instance.getUserInfo sees the enterprise user from here on; fields not listed, such
        // as the session key, keep their previous values.
        val user = it.user;
        App.instance.getUserInfo.nickName = user.nickName
        App.instance.getUserInfo.account = user.account
        App.instance.getUserInfo.nation = user.nation
        App.instance.getUserInfo.province = user.province
        App.instance.getUserInfo.city = user.city
        App.instance.getUserInfo.district = user.district
        App.instance.getUserInfo.securityPasswordStatus = user.securityPasswordStatus
        App.instance.getUserInfo.avatar = user.avatar
        App.instance.getUserInfo.hgNumber = user.hgNumber
        // A null enterpriseId is stored as 0 rather than left unchanged.
        App.instance.getUserInfo.enterpriseId = user.enterpriseId?.toLong() ?: 0;
        App.instance.getUserInfo.userCertified = user.userCertified;
        App.instance.getUserInfo.NoSpeakingEndTime = it.loginRsp.noSpeakingEndTime
        App.instance.getUserInfo.NoCreateGroupEndTime = it.loginRsp.noCreateGroupEndTime
        // 记录用户账户信息
        App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
    }

    /**
     * 保存企业秘钥
     */
    fun saveEnterpriseCiphers(it: AddEnterpriseEntity) {
        // Builds one CipherTable per personnel of the enterprise, pairing that person's userId as
        // chatId with their encryKey, and hands the whole list to CipherUtils in one addAll call;
        // an empty personnel list adds nothing, but user info is still saved.
        CipherUtils.instance().addAll(it.enterpriseInfo.personnels.map {
            CipherTable().also { table ->
                table.chatId = it.userId
                table.encryKey = it.encryKey
            }
        }.toMutableList())
        // User info is saved inside this public method, so callers such as loginByKey() get both
        // steps from one call.
        saveUserInfo(it)
    }

    fun login(userLoginParam: UserLoginParam) {
        add(
            EnterpriseApi.enterpriseLogin(
                App.instance.getUserInfo.key,
                body = userLoginParam.getBody()
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        it?.let {
                            // Caches the whole response as JSON under "ENTERPRISELIST";
                            // chooseLoginEnterpriseResult() later rewrites the same key with
                            // updated statuses.
                            App.instance.mmkv.encode("ENTERPRISELIST", it.toJson())
                            // The raw key is kept under the template token key, while the
                            // in-memory copy below gets the "Bearer " prefix that later requests
                            // send as it is.
                            App.instance.mmkv.putString(
                                CacheKeys.getTemplateLoginTokenKey(),
                                it.key
                            )
                            App.instance.getUserInfo.key = "Bearer ${it.key}"
                            // Signs are cached only when both sign and account are present;
                            // otherwise no sign is written and the login still completes.
                            if (it.sign.isNullOrEmpty().not() && it.account.isNullOrEmpty().not()) {
                                val accountSign =
                                    DesUtils.instance.descryptForDes(it.account!!, "YOUR_KEY")
                                // The cache key is the decrypted account with characters 3 to 6
                                // masked, so "13812345678" becomes "138****5678accountSign";
                                // replaceRange needs the decrypted text to be at least 7
                                // characters long.
                                App.instance.mmkv.encode(
                                    accountSign.replaceRange(3, 7, "****").toString() + "accountSign",
                                    it.sign
                                )
                                // The same sign is also stored under each identity's hgNumber;
                                // identities without a personnel or an hgNumber are skipped.
                                it.enterpriseIdentitys?.forEach { bean ->
                                    bean.personnel?.let { personnel ->
                                        personnel.hgNumber?.let { hgNumber ->
                                            App.instance.mmkv.encode(
                                                hgNumber + "accountSign",
                                                it.sign
                                            )
                                        }
                                    }
                                }
                            }
                            loginEntity.value = it
                        }
                    },
                    onError = ::handleError
                )
        )
    }


    /**
     * Publishes the parameter that was sent, not a server response, so observers receive exactly
     * the values they submitted.
     */
    fun modifyEnterprise(param: AddEnterpriseParam) {
        add(
            EnterpriseApi.modifyEnterprise(
                App.instance.getUserInfo.key,
                body = param.getBody()
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        modifyEnterpriseParam.value = param
                    },
                    onError = {
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }

    /**
     * On success emits the userId taken from the request; on failure emits null and shows a toast,
     * so observers must treat null as a failed quit.
     */
    fun quitEnterprise(param: ApplyCancellationEnterpriseByKeyParam) {
        add(
            EnterpriseApi.quitEnterpriseByKey(
                App.instance.getUserInfo.key,
                body = param.getBody()
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        userId.value = param.userId
                    },
                    onError = {
                        userId.value = null
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }

    /**
     * searchResultList receives the server list on success and null on failure.
     */
    fun searchEnterprise(key: String) {
        add(
            EnterpriseApi.searchEnterpriseByKey(
                App.instance.getUserInfo.key,
                key
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        searchResultList.value = it
                    },
                    onError = {
                        searchResultList.value = null
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }

    /**
     * Uses the caller-supplied key instead of the stored session key and sends the avatar as a
     * one-field map; accountAvatar then carries the value that was sent.
     */
    fun changeAccountAvatar(key: String, param: String) {
        add(
            EnterpriseApi.changeAvatar(
                key,
                mapOf("avatar" to param).getBody()
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        accountAvatar.value = param
                    },
                    onError = {
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }

    /**
     * Sends no session key, only the body and enterpriseId; a null success result leaves
     * applyByCodeResult untouched.
     */
    fun addUserApplyByCode(param: AddUserApplyByCodeParam, enterpriseId: Long) {
        add(
            EnterpriseApi.addUserApply(
                param.getBody(),
                enterpriseId
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        it?.let {
                            applyByCodeResult.value = it
                        }
                    },
                    onError = {
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }

    /**
     * Unlike addUserApplyByCode(), this sends the session key and publishes the result without a
     * null check.
     */
    fun applyToEnterprise(param: AddUserApplyByCodeParam, enterpriseId: Long) {
        add(
            EnterpriseApi.addUserApplyByCode(
                App.instance.getUserInfo.key,
                param.getBody(),
                enterpriseId
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        applyByKeyResult.value = it
                    },
                    onError = {
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }

    /**
     * A null success result is ignored, while a failure sets bindResult to null before the toast.
     */
    fun bindPersonnelByMobile(param: BindPersonnelByMobileParam) {
        add(
            EnterpriseApi.bindPersonnel(
                App.instance.getUserInfo.key,
                param.getBody()
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        it?.let {
                            bindResult.value = it
                        }
                    },
                    onError = {
                        bindResult.value = null
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }


    /**
     * 当一个人来回切换多个企业后，登录的企业如果是处于待激活状态，则选择当前企业后应该给处于待激活状态的企业列表
     */
    fun chooseLoginEnterpriseResult(
        it: AddEnterpriseEntity,
        enterpriseLoginEntity: EnterpriseLoginEntity,
        registerEnterpriseModel: RegisterEnterpriseModel
    ) {
        // The nickname is updated on the calling thread before the background work starts.
        App.instance.getUserInfo.nickName = it.user.nickName
        // The rest runs on Dispatchers.IO, so the cache write and the BusinessUtil call happen off
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Only when the logged-in user owns the chosen enterprise are its identities in the
            // cached list set to status 1 and the list written back.
            if (it.enterpriseInfo.enterprise.owner == it.user.id?.toLong()) {
                val identities = enterpriseLoginEntity.enterpriseIdentitys?.filter { bean ->
                    bean.enterprise?.id == it.enterpriseInfo.enterprise.id
                }
                // If the owner has no matching identity, the coroutine ends here and
                // goEnterpriseInit is never called.
                if (identities.isNullOrEmpty()) {
                    return@launch
                }

                identities.forEach { bean ->
                    bean.enterprise?.status = 1
                }
                // Rewrites the same "ENTERPRISELIST" snapshot that login() stored, so later reads
                // see the updated status.
                App.instance.mmkv.encode("ENTERPRISELIST", enterpriseLoginEntity.toJson())
            }
            BusinessUtil.instance.goEnterpriseInit(
                it,
                1,
                false,
                object : CommonForDataCallBack<Boolean> {
                    override fun callBack(data: Boolean?) {
                        // The login response is stored in the enterprise database whatever the
                        // callback reports; only data == true resets registerEnterpriseModel and
                        // goes to the work home, while false or null stop after the insert.
                        EnterpriseDb.instance().loginRspDao().insert(it.loginRsp)
                        if (data == true) {
                            registerEnterpriseModel.reset()
                            //直接调到主页
                            BusinessUtil.instance.goWorkHome()
                        }
                    }
                })
        }
    }

    /**
     * createEnterpriseResult gets the response; a failure only shows a toast and leaves the
     * previous value in place.
     */
    fun createEnterprise(param: CreateEnterpriseParam) {
        add(
            EnterpriseApi.createEnterprise(
                App.instance.getUserInfo.key,
                param.getBody()
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        createEnterpriseResult.value = it
                    },
                    onError = {
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }

    /** Leaves, refuses or clears this entry's enterprise with the stored login key; the id comes back in userId. */
    fun outEnterprise(bean: EnterpriseLoginBean) {
        quitEnterprise(ApplyCancellationEnterpriseByKeyParam().apply {
            // bean.personnel must be non-null, otherwise !! throws before any request is sent.
            userId = bean.personnel!!.userId
            key = StoragePaths.getStoredValue()
        })
    }

    /**
     * A failure clears enterpriseLoginList to null without a toast, unlike most other requests
     * here.
     */
    fun loadEnterpriseList() {
        add(
            EnterpriseApi.listEnterpriseIdentities(
                App.instance.getUserInfo.key
            ).io_main()
                .subscribeBy(
                    onSuccess = {
                        enterpriseLoginList.value = it
                    },
                    onError = { it ->
                        enterpriseLoginList.value = null
                    },
                    isLoading = true
                )
        )
    }


    /**
     * Uses no stored session key, only the param body.
     */
    fun loginByKey(param: EnterpriseLoginByKeyParam, avatar: String?) {
        add(
            EnterpriseApi.enterpriseLoginByKey(param.getBody()).io_main()
                .subscribeBy(
                    onSuccess = {
                        it?.let {
                            // The avatar passed in, possibly null, replaces loginRsp.avatar before
                            // the entity is published.
                            it.loginRsp.avatar = avatar
                            addEnterpriseResult.value = it
                            // Runs after the LiveData update, so the ciphers and user info are
                            // stored only once observers have already been notified.
                            saveEnterpriseCiphers(it)
                        }
                    },
                    onError = {
                        ToastUtils.error(it)
                    },
                    isLoading = true
                )
        )
    }


    /**
     * 通过邀请码查询企业信息
     */
    fun queryEnterpriseByCode(code: String) {
        // A null success result is ignored; errors go to joinByCodeError through postValue, which
        // may be called from any thread, and show no toast.
        add(
            EnterpriseApi.getEnterpriseBasicInfoByCode(
                App.instance.getUserInfo.key,
                code
            ).io_main()
                .subscribeBy(onSuccess = {
                    it?.let {
                        joinBusiness.value = it
                    }
                }, onError = {
                    joinByCodeError.postValue(it)
                }, isLoading = true)
        )
    }

    /**
     * Hands the same whitelist to both DeviceUtil and ZalraTecUtils, and is the only request here
     * sent with isLoading = false.
     */
    fun loadDeviceWhiteList() {
        add(
            IdentifyServiceClient.deviceWhiteList()
                .io_main()
                .subscribeBy(
                    onSuccess = {
                        DeviceUtil.instance.setWhiteList(it)
                        ZalraTecUtils.instance.setWhiteList(it)
                    },
                    onError = {
                        ToastUtils.error(it)
                    },
                    isLoading = false
                ))
    }
}
