/*
 * Fetches, adds, modifies and deletes the current user's name cards through the remote API, and
 * publishes each result in its own LiveData for observers. Every request sends the logged-in
 * user's key from App and is handed to add. Success and failure are passed as two lambdas to
 * subscribeBy. A failure only shows a toast and leaves every LiveData unchanged.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import app.remote.GroupApi as ImBaseApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.NameCardDetailModel
import com.pelnono.imbase.model.NameCardModel

class NameCardViewModel : BaseViewModel() {

    /**
     * Replaced as a whole by each successful loadCardList; results are never appended.
     */
    val cardList = MutableLiveData<List<NameCardModel>>()
    val cardDetail = MutableLiveData<NameCardDetailModel>()
    /**
     * Holds whatever the add request returns, as a Long.
     */
    val addedId = MutableLiveData<Long>()
    /**
     * Only ever set to true. LiveData notifies active observers on every set, even when the value
     * repeats, so each successful modify still reaches them.
     */
    val modifiedFlag = MutableLiveData<Boolean>()
    val deletedId = MutableLiveData<Long>()

    //获取名片列表
    fun loadCardList() {
        add(
            ImBaseApi.getUserNameCardList(App.instance.getUserInfo.key).io_main().subscribeBy(
                {
                    cardList.value = it
                }, { ToastUtils.error(it) }
            )
        )
    }

    //获取名片详情
    fun loadCardDetail(id: Long?) {
        add(
            ImBaseApi.getUserNameCard(App.instance.getUserInfo.key, id ?: 0).io_main().subscribeBy(
                {
                    cardDetail.value = it
                }, { ToastUtils.error(it) }
            )
        )
    }

    //增加个人名片
    fun addCard(cardModel: NameCardModel?) {
        // A null model sends no request and posts nothing.
        cardModel?.let {
            add(
                ImBaseApi.addUserNameCard(App.instance.getUserInfo.key, cardModel.getBody()).io_main().subscribeBy(
                    {
                        addedId.value = it
                    }, { ToastUtils.error(it) }
                )
            )
        }
    }

    //修改个人名片
    fun modifyCard(cardModel: NameCardModel?) {
        cardModel?.let {
            add(
                ImBaseApi.modifyUserNameCard(App.instance.getUserInfo.key, cardModel.getBody()).io_main().subscribeBy(
                    {
                        modifiedFlag.value = true
                    }, { ToastUtils.error(it) }
                )
            )
        }
    }

    //删除个人名片
    fun deleteCard(id: Long?) {
        add(
            ImBaseApi.deleteUserNameCard(App.instance.getUserInfo.key, id ?: 0).io_main().subscribeBy(
                {
                    // Posts the id argument, not the 0 substitute, so a call with null publishes
                    // null.
                    deletedId.value = id
                }, { ToastUtils.error(it) }
            )
        )
    }
}
