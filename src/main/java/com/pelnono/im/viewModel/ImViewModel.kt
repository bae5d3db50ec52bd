/*
 * Resolves the IM server address and registers the push token through ImApi. ribbonServer
 * publishes any cached address to imService at once and then asks the load balancer. The reply is
 * always cached, but it is published only when no cached address existed, so a new address is used
 * only on a later run. Failed lookups are retried every two seconds.
 */
package com.pelnono.im.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.im.model.PushAppTokenParam
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.im.repository.ImApi
import app.config.CacheKeys
import app.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class ImViewModel : BaseViewModel() {
    //第几次去请求im的服务器地址
    var repeatIMCount =0
    /**
     * Holds the current IM server address, which is either the cached value or, when nothing was
     * cached, the load-balancer reply.
     */
    var imService: MutableLiveData<String> = MutableLiveData()

    fun ribbonServer() {
        val tmpIp =App.instance.mmkv.decodeString(CacheKeys.getImServerIpKey())
        var isServerIpDbEmpty =TextUtils.isEmpty(tmpIp)
        if (!isServerIpDbEmpty) {
            Logger.logInfo(YhMessageManager.TAG, "使用本地缓存地址$tmpIp")
            imService.value = tmpIp
        }
        requestLoadBanlanceServer(isServerIpDbEmpty)
    }

    /**
     * isServerIpDbEmpty is passed unchanged through every retry, so a success after earlier
     * failures still publishes the address when the cache was empty at the start.
     */
    internal fun requestLoadBanlanceServer(isServerIpDbEmpty:Boolean) {
        add(ImApi.loadBalanceServer()
            .io_main().subscribeBy(onResponse = {
                /**又是一个服务器地址更换**/
                if (isServerIpDbEmpty) imService.value = it
                Logger.logInfo(YhMessageManager.TAG, "获取到服务器地址$it")
                App.instance.mmkv.putString(CacheKeys.getImServerIpKey(),it)
                repeatIMCount = 0
            }, onFailure = {
                if (repeatIMCount < 999) {
                    // Retries after a two-second pause while repeatIMCount is below 999, so there
                    // are at most 999 retries in a row; a success resets the count to zero.
                    viewModelScope.launch(Dispatchers.IO) {
                        TimeUnit.SECONDS.sleep(2)
                        requestLoadBanlanceServer(isServerIpDbEmpty)
                    }
                    repeatIMCount++
                    Logger.logWarn(
                        YhMessageManager.TAG,
                        "第${repeatIMCount}次重新请求loadbalance/server接口"
                    )
                }
            }, false))
    }

    fun setPushToken(apptoken: String?, type: Int) {
        // Skips registration while the user still holds the default token.
        if (App.instance.getUserInfo.isDefaultToken()) return
        val param = PushAppTokenParam()
        // Strips the scheme prefix, e.g. "Bearer abc" becomes "abc".
        param.token = App.instance.getUserInfo.key.replace("Bearer ", "")
        param.type = type
        val ids = arrayListOf<Long>()
        ids.add(App.instance.getUserInfo.id)
        param.userids = ids
        param.apptoken = apptoken

        // On a non-null reply, the returned appToken is stored under the app-token cache key;
        // failures are ignored.
        add(ImApi.setPushToken(getBody(param)).io_main().subscribeBy(onResponse = {
            it?.let {
                App.instance.mmkv.encode(CacheKeys.getAppTokenKey(),
                    it.appToken
                )
            }
        }, onFailure = {

        }))
    }

}
