/*
 * Lets the user pick a participation folder, or a share folder when isSelectShare is set, and
 * returns it to the caller as the activity result. Intent extras set the mode and the preselected
 * prId. initValue connects the view model's scopeList to the adapter, getData starts the load, and
 * each emitted list is sorted and replaces the adapter contents. Tapping a row moves the
 * selection, and the bottom menu opens FolderOperateActivity to create a folder. A created folder
 * that comes back through onActivityResult is inserted at the top and selected, and the confirm
 * button finishes with the selected model under extra_data_model.
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.adapter.SelectPrSaveLocationAdapter
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.utils.InitWorkZenreZoFolderUtils
import com.pelnono.work.zenrezo.utils.WorkZenreZoStringUtils
import com.pelnono.work.zenrezo.viewmodel.ParticipationViewModel
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import sorting.FfmpegSegmenter
import java.util.Collections

@AndroidEntryPoint
class SelectPrSaveLocationActivity : Hilt_SelectPrSaveLocationActivity<LayoutRecyclerviewBinding>() {

    private lateinit var participationVm: ParticipationViewModel
    lateinit var adapter: SelectPrSaveLocationAdapter
    /**
     * Falls back to an empty EnterpriseTable in initValue, so getData always has an instance to
     * read the id from.
     */
    lateinit var enterpriseTable: EnterpriseTable

    /**
     * 选中的文件夹id
     */
    private var folderId: String? = null

    /**
     * 是否选择分享文件夹
     */
    private var isSelectShare = false

    /**
     * Null when the layout has no baseEmptyView, in which case updateEmptyState does nothing.
     */
    private var emptyView: EmptyView? = null

    companion object {
        /**
         * Pass prId, sent as folder_id, to preselect an existing folder. With the defaults the
         * picker runs in participation mode and the result arrives under request code 100.
         */
        fun startActivity(
            activity: Activity,
            prId: String? = null,
            isSelectShare: Boolean = false,
            requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, SelectPrSaveLocationActivity::class.java)
            intent.putExtra("folder_id", prId)
            intent.putExtra("isSelectShare", isSelectShare)
            activity.startActivityForResult(intent, requestCode)
        }

        const val REQUEST_CODE = 100
    }

    /**
     * The extras read here must be in place before initBottomToolBar, initValue, initView and
     * getData, since each of them branches on isSelectShare or uses folderId. A missing
     * isSelectShare extra keeps the false default.
     */
    override fun getIntentData() {
        super.getIntentData()
        val arguments = intent
        folderId = arguments.getStringExtra("folder_id")
        Logger.logWarn("sgl", "prid===$folderId")
        isSelectShare = arguments.getBooleanExtra("isSelectShare", isSelectShare)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Holds a single menu entry whose icon and label depend on the mode; tapping it opens the
        // folder creation screen wired in bindEventListener.
        var bottomMenus = ArrayList<BottomMenuEntity>()
        bottomMenus.add(
            if (isSelectShare)
                BottomMenuEntity(
                    R.string.iconfont_create_share_folder,
                    R.string.create_share_folder_title
                )
            else BottomMenuEntity(
                R.string.iconfont_create_participation_folder,
                R.string.create_participation_folder_title
            )
        )
        bottomToolBar?.setBottomMenus(
            bottomMenus
        )
        bottomToolBar?.setBtnText(R.string.sure_save_here)
    }

    override fun initValue() {
        super.initValue()
        enterpriseTable = BusinessUtil.getInstance().getEnterpriseTable() ?: EnterpriseTable()
        // The mode and the preselected id reach the adapter before any data arrives, so the first
        // list is drawn with the right highlight.
        adapter.setSharedMode(isSelectShare)
        adapter.setSelectedPrId(folderId)

        // participationVm is lateinit, so it must be assigned here before getData runs, or
        // accessing it throws.
        participationVm =
            ViewModelProviders.of(this).get(ParticipationViewModel::class.java)
        // Each emission replaces the adapter data. The empty state is set from the list before
        // sorting, and the sort then reorders the same list in place with FfmpegSegmenter.
        participationVm.scopeList.observe(this, { models ->
            updateEmptyState(models.isEmpty())
            Collections.sort(models, FfmpegSegmenter())
            adapter.setData(models)
        })

    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Selection is tracked only by prId, so notifyDataSetChanged redraws every row to clear
        // the old highlight.
        adapter.setItemClickListener { _, t, _ ->
            adapter.setSelectedPrId(t.prId)
            adapter.notifyDataSetChanged()
        }
        // Loads the current resource list through ResourceQueryAction. On success the list is cast
        // to ArrayList for FolderOperateActivity; the fallback callback opens the same screen with
        // an empty list.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            roomIoMain(
                ResourceQueryAction,
                { resList ->
                    startFolderSelection(resList as ArrayList<ResourceTable>)
                },
                {
                    startFolderSelection(arrayListOf())
                }
            )
        }
        bottomToolBar?.setBtnActionListener {
            // With nothing selected the button does nothing and the activity stays open. Otherwise
            // the model is put into this activity's own intent and returned as the result.
            val selectedModel = adapter.getSelectedModel()
            if (selectedModel != null) {    // 文件夹选择成功, 回调至上一层
                intent.putExtra("extra_data_model", selectedModel)
                setResult(RESULT_OK, intent)
                AppManager.instance().finishActivity(this)
            }
        }
    }

    override fun getData() {
        super.getData()
        // Results arrive through scopeList, which is observed in initValue.
        participationVm.loadParticipations(
            enterpriseTable.id,
            WorkZenreZoStringUtils.getInstance().getCurrentUserScopeId(),
            isSelectShare
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(if (isSelectShare) R.string.select_share_save_location_label else R.string.select_pr_save_location_label)
        emptyView = findView<EmptyView>(R.id.baseEmptyView)
        // Shows the no-data state until scopeList delivers a non-empty list.
        updateEmptyState(true)
        findView<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
    }

    /**
     * 打开文件夹操作页, 传入当前的资源列表
     */
    private fun startFolderSelection(
        resList: ArrayList<ResourceTable>
    ) {
        // The operation is 21 for a share folder and 22 for a participation folder.
        FolderOperateActivity.startActivityForResult(
            this,
            InitWorkZenreZoFolderUtils.getInstance().zoneResModel,
            resList,
            if (isSelectShare) 21 else 22
        )
    }

    /**
     * 创建新文件夹
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only request code 10001 is handled. Any other code, and any result other than
            // RESULT_OK, is ignored.
            when (requestCode) {
                10001 -> {
                    val createdPrModel =
                        data!!.getSerializableExtra("extra_data_model") as ParticipationPermissionModel
                    val list = adapter.list
                    // The new folder goes to index 0 without re-sorting. folderId is updated
                    // before setSelectedPrId so the new folder becomes the selection, and since
                    // the list may have been empty, the empty state is dismissed.
                    list.add(0, createdPrModel)
                    folderId = createdPrModel.prId
                    adapter.setSelectedPrId(folderId)
                    adapter.setData(list)
                    updateEmptyState(false)
                }
                else -> {
                }
            }
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        emptyView?.setState(if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }
}
