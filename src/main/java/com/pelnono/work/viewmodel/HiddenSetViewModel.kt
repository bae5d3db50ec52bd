/*
 * Lets a screen hide users or block them from seeing content, and undo either, through four calls
 * to EnterpriseApi. Each method sends the current user's key along with its argument and passes
 * the subscription to add from BaseViewModel. A success writes the result into one of four
 * LiveData fields. A failure only shows an error toast and leaves every field unchanged. The two
 * undo calls take a single user id, while the two set calls send a SetHideParam converted by
 * getBody.
 */
package com.pelnono.work.viewmodel

import androidx.lifecycle.MutableLiveData
import app.enterprise.EnterpriseApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.model.param.SetHideParam

class HiddenSetViewModel : BaseViewModel() {

    /**
     * hideList and noSeeList receive the whole list returned by setHide and setNoSee, and each
     * response replaces the previous value rather than being merged into it.
     */
    val hideList = MutableLiveData<ArrayList<GetHideListEntity>>()
    val noSeeList = MutableLiveData<ArrayList<GetHideListEntity>>()
    val removeNoSeeResult = MutableLiveData<Boolean>()
    val removeHideResult = MutableLiveData<Boolean>()


    /**
     * 解除隐藏
     */
    fun removeHide(userId: Long) {
        add(EnterpriseApi.removeHide(App.instance.getUserInfo.key, userId)
            .io_main()
            .subscribeBy(
                {
                    // Only success writes here, and the Boolean is passed on as returned, so a
                    // false response still reaches observers.
                    removeHideResult.value = it
                },
                {
                    ToastUtils.error(it)
                },
                true
            ))
    }

    /**
     * 解除不让他看
     */
    fun removeNoSee(userId: Long) {
        add(EnterpriseApi.removeNoSee(App.instance.getUserInfo.key, userId)
            .io_main()
            .subscribeBy(
                {
                    removeNoSeeResult.value = it
                },
                {
                    ToastUtils.error(it)
                },
                true
            ))
    }

    /**
     * 隐藏
     */
    fun setHide(param: SetHideParam) {
        add(EnterpriseApi.setHide(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy(
                {
                    hideList.value = it
                },
                {
                    ToastUtils.error(it)
                }
            ))
    }

    /**
     * 不允许查看
     */
    fun setNoSee(param: SetHideParam) {
        add(EnterpriseApi.setNoSee(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy(
                {
                    noSeeList.value = it
                },
                {
                    ToastUtils.error(it)
                }
            ))
    }
}
