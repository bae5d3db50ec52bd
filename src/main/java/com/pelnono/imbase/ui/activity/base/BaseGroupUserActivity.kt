/*
 * Resolves display names for group members, sorts the members with GroupUserPinyinComparator on a
 * worker thread, and delivers the result to sortSuccess on the main thread. sortResultList cancels
 * any earlier run and filters through isFilterCondition before requesting each member's user data.
 * Errors are only logged. Every access to codeList in this class is synchronized on codeList
 * itself.
 */
package com.pelnono.imbase.ui.activity.base

import android.annotation.SuppressLint
import app.logging.Logger
import app.sort.GroupUserPinyinComparator
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.imbase.adapter.GroupUserAdapter
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.User
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

abstract class BaseGroupUserActivity : BaseActivity() {

    protected var dataList = arrayListOf<GroupUser>() as MutableList<GroupUser>
    protected var codeList = mutableListOf<String>()
    lateinit var adapter: GroupUserAdapter

    /**
     * Set on each subscribe and disposed by the next sortResultList call.
     */
    private var resultDisposable: Disposable? = null

    override fun initValue() {
        super.initValue()
        adapter = GroupUserAdapter()
    }

    @SuppressLint("CheckResult")
    protected open fun sortResultList(listData: List<GroupUser>) {
        if (resultDisposable != null && !resultDisposable!!.isDisposed()) {
            resultDisposable!!.dispose()
            resultDisposable = null
        }

        synchronized(codeList) { codeList.clear() }
        Flowable.fromIterable(listData).filter { isFilterCondition(it) }.map {
            // The item is returned right after the request is made. Its name, avatar and code are
            // set only when the callback receives a non-null user; a null user leaves the item
            // unchanged.
            RemarkConfigUtils.getInstance().getUserShowName(it.userId, object : CommonForDataCallBack<User> {
                override fun callBack(data: User?) {
                    data ?: return
                    val itemName = data.showName
                    it.showName = data.showName
                    it.nickName = data.nickName
                    it.avatar = data.avatar

                    val code = StringUtil.getFirstLetter(itemName)
                    it.code = code
                    // Codes stay distinct and in the order they were first added, because this
                    // class never sorts them.
                    synchronized(codeList) { if (!codeList.contains(code)) codeList.add(code) }
                }
            })
            it
        }.toSortedList(GroupUserPinyinComparator()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            resultDisposable = it
        }.subscribe({
            sortSuccess(it)
        }, {
            Logger.logWtf("error===" + it.message)
        })
    }

    open fun sortSuccess(models: MutableList<GroupUser>) {
        // dataList is replaced by the new models, which the adapter also receives.
        dataList.clear()
        dataList.addAll(models)
        adapter.setData(models as ArrayList<GroupUser>)
        // The array is copied under the lock, so the hook receives a snapshot instead of the live
        // list.
        afterOperateUpdateSideCodeView(synchronized(codeList) { codeList.toTypedArray() })
    }

    //处理拼音排序完成后调用需要在实现类回调处理的事项
    protected open fun afterOperateUpdateSideCodeView(codeList: Array<String>) {}

    //是否满足过滤条件
    protected open fun isFilterCondition(fileTable: GroupUser): Boolean {
        return true
    }
}
