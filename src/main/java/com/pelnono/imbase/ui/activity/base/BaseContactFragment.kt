/*
 * Resolves display names for contact rows on a worker thread, sorts the rows, and hands the sorted
 * list and its index codes to the adapter and to subclass hooks. sortResultList runs flowableData,
 * which filters the rows, fills each one through getFinalShowName and getItem, assigns a code, and
 * sorts the result. The sorted list reaches handlerResultData and then sortSuccess on the main
 * thread. initValue must run before any sort, because it creates the adapter and registers for the
 * remark updates handled in event.
 */
package com.pelnono.imbase.ui.activity.base

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import app.logging.Logger
import app.sort.RelationshipComparator
import chat.state.RemarkRef
import comparator.StarHashFirstComparator
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.ui.BaseBindFragment
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imbase.adapter.FriendContactAdapter
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.utils.UserCheckUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Collections

abstract class BaseContactFragment<V : ViewDataBinding> : BaseBindFragment<V>() {

    protected var dataList: MutableList<UserRelationshipTable> = arrayListOf()
    /**
     * Holds the distinct index codes of the last sort run. sortResultList rebuilds it for each
     * run, and sortSuccess prepends "↑" when there are header items.
     */
    protected var codeList = mutableListOf<String>()
    protected var type = 0
    protected var alertTable: AlertConfigTable? = null
    lateinit var adapter: FriendContactAdapter

    /**
     * Holds the subscription of the sort in flight, so that a newer sort or onDestroy can cancel
     * it.
     */
    private var resultDisposable: Disposable? = null

    /**
     * Emits the row once and completes. Rows with itemTypeId 5 skip the lookup, and every other
     * row waits for the loadUserFromAllSources callback, which fills it through getItem.
     */
    private fun getFinalShowName(item: UserRelationshipTable): Flowable<UserRelationshipTable> {
        return Flowable.create({ emitter ->
            if (item.itemTypeId == 5) {
                emitter.onNext(item)
                emitter.onComplete()
                return@create
            }

            UserCheckUtils.getInstance().loadUserFromAllSources(item.friendId, object : CommonForDataCallBack<User?> {
                override fun callBack(data: User?) {
                    getItem(item, data)
                    emitter.onNext(item)
                    emitter.onComplete()
                }
            })
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Returns true only when alertTable and its collectionList are both non-null and some entry's
     * objectId equals id.
     */
    private fun getUserCollect(id: Long): Boolean {
        //查询用户是否收藏
        if (alertTable != null && alertTable?.collectionList != null && alertTable!!.collectionList!!.any { it.objectId == id }) {
            return true
        }

        return false
    }

    /**
     * A non-null remark from MsgLogUtils replaces uiShowName as showName, and collection is set to
     * 1 or 0. A null user leaves the row unchanged.
     */
    fun getItem(item: UserRelationshipTable, user: User?) {
        if (user != null) {
            var name = user.uiShowName

            val remark: String? = MsgLogUtils.instance().getRemarkName(user.id)
            if (remark != null) {
                name = remark
            }

            item.showName = name
            item.nickName = user.nickName
            item.avatar = user.avatar
            item.collection = if (getUserCollect(user.id)) 1 else 0
            Logger.logInfo("woody", Thread.currentThread().name + " id ${user.id} name:" + name)
        }
    }

    @SuppressLint("CheckResult")
    protected open fun sortResultList(listData: List<UserRelationshipTable>, headerMenu: List<UserRelationshipTable> = arrayListOf()) {
        // Cancels an unfinished earlier sort so that its older result cannot overwrite this one.
        if (resultDisposable != null && !resultDisposable!!.isDisposed()) {
            resultDisposable!!.dispose()
            resultDisposable = null
        }
        codeList.clear()
        flowableData(listData) {
            handlerResultData(it, headerMenu)
        }
    }

    @SuppressLint("CheckResult")
    protected open fun flowableData(listData: List<UserRelationshipTable>, onResponse: ((ArrayList<UserRelationshipTable>) -> Unit)) {
        // Codes are gathered here on the worker thread and merged into codeList, without
        // duplicates, only in the main-thread subscriber.
        val codes = mutableListOf<String>()
        // concatMap resolves the rows one at a time and keeps their order, even when a lookup
        // answers asynchronously.
        Flowable.fromIterable(listData).filter { isFilterCondition(it) }.concatMap {
            getFinalShowName(it)
        }.map { item ->
            val itemName = if (item.itemTypeId == 5) {
                item.friendGroupName ?: ""
            } else {
                item.showName
            }
            val code = CommonUtils.getCode(itemName)
            item.code = code
            if (!codes.contains(code)) codes.add(code)
            Logger.logInfo("woody", Thread.currentThread().name + " name:" + itemName)
            item
        }.toSortedList(RelationshipComparator()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            resultDisposable = it
        }.subscribe {
            for (c in codes) if (!codeList.contains(c)) codeList.add(c)
            onResponse.invoke(it as ArrayList<UserRelationshipTable>)
        }
    }

    protected open fun handlerResultData(models: MutableList<UserRelationshipTable>, headerMenu: List<UserRelationshipTable> = arrayListOf()) {
        sortSuccess(models, headerMenu)
    }

    override fun initValue() {
        super.initValue()
        adapter = FriendContactAdapter()

        //接收备注更新通知
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Cancels a pending sort so that its subscriber never touches the adapter after
        // destruction.
        resultDisposable?.dispose()
        resultDisposable = null
        super.onDestroy()
    }

    /**
     * 添加头部入口菜单的界面
     */
    open fun setHeaderMenuView(models: MutableList<UserRelationshipTable>, headerMenu: List<UserRelationshipTable> = arrayListOf()) {
        models.addAll(0, headerMenu)
    }

    open fun sortSuccess(models: MutableList<UserRelationshipTable>, headerMenu: List<UserRelationshipTable> = arrayListOf()) {
        // The codes are sorted before the header marker is inserted, so "↑" always stays at index
        // 0.
        if (codeList.isNotEmpty()) {
            Collections.sort(codeList, StarHashFirstComparator())
        }
        if (headerMenu.isNotEmpty()) {
            //头部固定入口数据拼接,添加右侧区域代表的item指代默认在第一位
            codeList.add(0, "↑")
            setHeaderMenuView(models, headerMenu)
        }

        //回调子类需要处理的事项
        afterOperateUpdateSideCodeView(codeList.toTypedArray())

        if (dataList.isNotEmpty()) dataList.clear()
        dataList.addAll(models)
        adapter.setData(models as ArrayList<UserRelationshipTable>)

        if (models.isNotEmpty()) this.addTotalNumItem(models, headerMenu)
    }

    //添加底部好友显示总数的item
    protected open fun addTotalNumItem(models: MutableList<UserRelationshipTable>, headerMenu: List<UserRelationshipTable> = arrayListOf()) {
        // This footer row is marked by itemTypeId -1, and its friendGroupName holds the count
        // without header items. For example, 23 models with 3 header items give "20".
        val s = UserRelationshipTable()
        s.itemTypeId = -1
        s.friendGroupName = (models.size - headerMenu.size).toString()
        s.top = -1
        adapter.addItem(s)
    }

    //是否满足过滤条件
    protected open fun isFilterCondition(fileTable: UserRelationshipTable): Boolean {
        return true
    }

    //处理拼音排序完成后调用需要在实现类回调处理的事项
    protected open fun afterOperateUpdateSideCodeView(codeList: Array<String>) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RemarkRef) {
        val position = event.position
        if (position != -1) {
            val name = adapter.list[position].nickName
            val remarkEntity = event.remarkEntity
            if (remarkEntity.groupId != 0L) return
            val contacts = adapter.list[position]
            contacts.showName = if (remarkEntity.remark != null) remarkEntity.remark else name
            adapter.notifyItemChanged(position)
        }
    }
}
