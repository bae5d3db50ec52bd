/*
 * Shows the recycle-bin items of one scope, filters them by the caller's role, and keeps a
 * total-size line in step with the list. Loading runs from the view model's list observer through
 * a background filter into replaceList, which swaps the contents of recycleBinList and then calls
 * refreshList and the capacity recount. Delete and restore results arrive through two more
 * observers; each drops operateModel from the list and reloads. A restore also looks up the
 * matching resource and posts it as selected on the event bus, and the batch screen's result can
 * replace the whole list.
 */
package com.pelnono.work.zenrezo.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityRecycleBinBinding
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.model.entity.RecycleBinModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger
import zenrezo.state.ResourceDetailState

@AndroidEntryPoint
class RecycleBinActivity : Hilt_RecycleBinActivity<ActivityRecycleBinBinding>() {

    /**
     * Scope id taken from the intent; only items whose scopeId equals it are shown.
     */
    private var parentId: String? = null
    private var title: String? = null

    override fun bindEventListener() {
        super.bindEventListener()

        /**
         * 批量操作点击，进入批量处理
         */
        bottomToolBar?.setItemClickListener({ _, _, _ ->
            if (recycleBinList.isNotEmpty()) {
                BatchRecycleBinActivity.startActivity(
                    this@RecycleBinActivity,
                    recycleBinList
                )
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_recycle_bin

    override fun showBottomToolBar(): Boolean = true

    override fun getData() {
        super.getData()

        recycleBinVM.loadRecycleBinList()
        observeData()
    }

    override fun getIntentData() {
        super.getIntentData()
        this.parentId =
            this@RecycleBinActivity.intent.getStringExtra("parentId")
        this.title = intent.getStringExtra("extra_title")
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>().apply {
            add(
                BottomMenuEntity(
                    R.string.iconfont_mult_choose,
                    R.string.batch_operate
                )
            )
        }
        bottomToolBar?.setBottomMenus(list)
    }

    override fun initValue() {
        super.initValue()
        bottomActions.add(
            BottomActionItemModel(
                getString(R.string.restore_to_original_location),
                2
            )
        )
        bottomActions.add(
            BottomActionItemModel(
                getString(R.string.del_forever),
                4,
                1
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setEmptyMsg(R.string.empty_recycle_bin_tip)
    }

    override fun observeData() {

        //全量查询回调
        recycleBinVM.recycleBinList.observe(this)
        {
            reloadList(it)
        }

        //单个删除回调
        recycleBinVM.deleteResult.observe(this)
        {
            handleRemoval(it)
        }

        //移出列表并通知对应资源
        recycleBinVM.recoveredModel.observe(this)
        {
            onModelSelected(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request 21416 carries the batch screen's result; the returned list replaces the
            // local one only when its size differs, so a list of equal size holding other items is
            // not applied.
            if (requestCode == 21416) {
                /*
                * 返回结果：
                *   1. 刷新列表
                * */
                val recycleBinList =
                    data?.getSerializableExtra("extra_data_list") as kotlin.collections.ArrayList<RecycleBinModel>?
                Logger.logWarn("sgl", "size====${recycleBinList?.size}")
                if (recycleBinList != null && recycleBinList.size != this.recycleBinList.size) {
                    this.recycleBinList.clear()
                    this.recycleBinList.addAll(recycleBinList)
                    refreshList()
                }
            }
        }
    }

    override fun refreshList() {
        super.refreshList()
        updateCapacityText()
    }

    @SuppressLint("CheckResult")
    private fun loadFilteredList(dataList: ArrayList<RecycleBinModel>) {
        // Filtering runs on the io scheduler and the result is applied on the main thread, because
        // replaceList updates views through refreshList.
        io.reactivex.Flowable.fromIterable(dataList)
            .filter {
                isVisibleModel(it)
            }
            .toList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                this.replaceList(it)
            }, {
                onLoadError(it)
            })
    }

    private fun isVisibleModel(model: RecycleBinModel): Boolean {
        // Example with parentId A: an item in A marked soft-deleted is shown to a boss but hidden
        // from others, while an item in scope B is hidden from both.
        return if (this.isBoss) {
            model.scopeId == parentId
        } else {
            model.scopeId == parentId && !model.isSoftDeleted
        }
    }

    private fun replaceList(list: List<RecycleBinModel>) {
        recycleBinList.clear()
        recycleBinList.addAll(list)
        refreshList()
    }

    private fun reloadList(list: ArrayList<RecycleBinModel>) {
        loadFilteredList(list)
    }

    private fun handleRemoval(removed: Boolean) {
        // A false result leaves both the list and the capacity untouched.
        if (!removed) return
        if (isBoss) {
            // Only for a boss is the removed item's size passed to updateCapacity.
            WorkZenreZoUtils.getInstance()
                .updateCapacity(operateModel.size, false, false)
            WorkZenreZoUtils.getInstance().isEnabled = true
        }
        recycleBinList.remove(operateModel)
        reloadData()
    }

    /**
     * 移出列表并通知对应资源
     */
    private fun onModelSelected(model: RecycleBinModel) {
        // The item removed here is operateModel, the one last acted on, while the lookup below
        // uses the model delivered by the observer.
        recycleBinList.remove(operateModel)
        reloadData()
        roomIoMain(
            {
                // Runs on a background thread; a null rid is queried as an empty string, and the
                // found resource is handed to the main-thread block.
                EnterpriseDb.instance().resourceDao().queryResByRid(model.rid ?: "")!!
            },
            {
                val resDetailState = ResourceDetailState()
                resDetailState.selected = true
                resDetailState.model = it
                // Subscribers receive a ResourceDetailState with selected set to true and the
                // restored resource as its model.
                org.greenrobot.eventbus.EventBus.getDefault().post(resDetailState)
            }
        )
    }

    private fun onLoadError(e: Throwable) {

    }

    private fun updateCapacityText() {
        var size = 0L
        // Sizes are summed as bytes before formatting; for example, items of 1024 and 2048 give
        // 3072.
        recycleBinList.forEach {
            size += it.size
        }
        b.tvRecycleBinCapacity.text = getString(
            R.string.capacity_format,
            byte2FitMemorySizeOfFavorites(size)
        )
    }

    companion object {

        fun startActivity(
            context: Context,
            scopeId: String?,
            title: String?
        ) {
            context.startActivity(
                Intent(
                    context, RecycleBinActivity::class.java
                ).apply {
                    // parentId and extra_title are the keys that getIntentData reads back.
                    putExtra("parentId", scopeId)
                    putExtra("extra_title", title)
                }
            )
        }
    }
}
