/*
 * Lists the contents of one folder inside a share, sorted by name, with a count header and an
 * empty-state view. The launcher overload decides where the items come from. The list-based one
 * leaves extra_batch at 0, so getData filters the passed items down to the children of folder_id.
 * The owner-based one sets extra_batch to 1, so getData asks WorkZenreZoViewModel for the
 * sub-list. getData reads folderId, userId and folderLevel, which getIntentData fills in, so it
 * relies on getIntentData having run first.
 */
package com.pelnono.work.zenrezo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.viewmodel.WorkZenreZoViewModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import sorting.ResourceNameComparator
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

class ShareDetailListActivity : Hilt_ShareDetailListActivity() {

    /**
     * Folder whose children are shown; at level 0 it is also the parentRid that every passed item
     * must match.
     */
    private var folderId: String? = null
    private var shareId: String? = null
    private var shareTitle: String? = null
    /**
     * Owner whose sub-list is loaded at level 1, taken from extra_user_id or from the signed-in
     * user when that extra is absent.
     */
    private var userId: Long = 0
    /**
     * Assigned only in the level-1 branch of getData, so reading it at level 0 would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var zenreZoViewModel: WorkZenreZoViewModel

    companion object {
        /**
         * Launches in level-0 mode: the list travels in the intent and is filtered locally, and
         * neither extra_batch nor extra_user_id is sent.
         */
        fun startActivity(
            context: Context,
            shareId: String?,
            dataList: List<ResourceTable>,
            resourceId: String?,
            folderName: String?,
            shareTitle: String?
        ) {
            val intent = Intent(context, ShareDetailListActivity::class.java)
            intent.putExtra("extra_share_id", shareId)
            intent.putExtra("extra_data_list", dataList as Serializable)
            intent.putExtra("folder_id", resourceId)
            intent.putExtra("folder_name", folderName)
            intent.putExtra("extra_title", shareTitle)
            context.startActivity(intent)
        }


        /**
         * Launches in level-1 mode: extra_batch 1 makes getData fetch the folder's children
         * through the view model for ownerId instead of filtering a passed list.
         */
        fun startActivity(
            context: Context,
            shareId: String?,
            ownerId: Long,
            resourceId: String?,
            folderName: String?,
            shareTitle: String?
        ) {
            val intent = Intent(context, ShareDetailListActivity::class.java)
            intent.putExtra("extra_share_id", shareId)
            intent.putExtra("extra_user_id", ownerId)
            intent.putExtra("folder_id", resourceId)
            intent.putExtra("folder_name", folderName)
            intent.putExtra("extra_title", shareTitle)
            intent.putExtra("extra_batch", 1)
            context.startActivity(intent)
        }
    }

    @SuppressLint("CheckResult")
    override fun getData() {
        super.getData()
        // Level 0 keeps only items whose parentRid equals folderId, and an empty or null folderId
        // rejects every item, so the no-data state shows. For example, items with parentRid a, b,
        // a and folderId a leave two items.
        if (folderLevel == 0) {
            io.reactivex.Flowable
                .fromIterable(shareItems).filter { resourceTable ->
                    !TextUtils.isEmpty(folderId) && folderId == resourceTable.parentRid
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    showShareDetails(it)
                }
        } else {
            // The view model is created only on this path, and loadSubList gets an empty id when
            // folderId is null.
            zenreZoViewModel = ViewModelProviders.of(this).get(WorkZenreZoViewModel::class.java)
            zenreZoViewModel.loadSubList(userId, folderId ?: "")
            // Every later emission of resourceList runs collectFavorites again, so each new load
            // replaces the shown list.
            zenreZoViewModel.resourceList.observe(this) {
                collectFavorites(it)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        shareId = intent.getStringExtra("extra_share_id")
        shareTitle = intent.getStringExtra("extra_title")
        folderId = intent.getStringExtra("folder_id")
        // A missing extra_data_list falls back to an empty list, which leaves the level-0 filter
        // nothing to show.
        shareItems = (intent.getSerializableExtra("extra_data_list")
            ?: ArrayList<ResourceTable>()) as ArrayList<ResourceTable>
        folderName = intent.getStringExtra("folder_name")
        userId = intent.getLongExtra("extra_user_id", -1)
        // getLongExtra alone cannot tell a missing extra from a stored -1, so hasExtra decides
        // whether the signed-in user's id is used instead.
        if (!intent.hasExtra("extra_user_id")) userId = App.getInstance().getUserInfo.id
        // An absent extra_batch reads as 0, the level-0 mode used by the list-based launcher.
        folderLevel = intent.getIntExtra("extra_batch", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(folderName)
        (findViewById<EmptyView>(R.id.baseEmptyView))?.setEmptyIconAndMsg(
            R.drawable.icon_not_folder,
            R.string.empty_folder_tip
        )
    }

    /**
     * Copies the emitted list through toList on the io scheduler and hands the copy to
     * applyFavorites on the main thread.
     */
    private fun collectFavorites(list: ArrayList<ResourceTable>) {
        io.reactivex.Flowable.fromIterable(list)
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                applyFavorites(data)
            }
    }

    /**
     * Unlike showShareDetails, this also replaces the contents of shareItems with the sorted
     * result, so shareItems matches what the adapter shows.
     */
    private fun applyFavorites(favoritesFileTables: MutableList<ResourceTable>) {
        Collections.sort(favoritesFileTables, ResourceNameComparator())
        shareItems.clear()
        shareItems.addAll(favoritesFileTables)
        // The item count fills the format string with an empty second argument, and the header is
        // hidden when the list is empty.
        b.tvShareDetailTitle.text = getString(
            R.string.share_detail_show_num_time_format,
            favoritesFileTables.size,
            ""
        )
        b.tvShareDetailTitle.visibleOrGone(!favoritesFileTables.isNullOrEmpty())
        shareDetailAdapter.list = favoritesFileTables as ArrayList<ResourceTable>
        val emptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        // NO_DATA shows the empty view with the icon and message set in initView; DISMISS hides
        // it.
        emptyView?.setState(if (favoritesFileTables.isNullOrEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    /**
     * Level-0 display: sorts by ResourceNameComparator and shows the filtered list without
     * touching shareItems, which still holds the whole passed list.
     */
    private fun showShareDetails(shareDetailList: MutableList<ResourceTable>) {
        Collections.sort(shareDetailList, ResourceNameComparator())
        shareDetailAdapter.list = shareDetailList as ArrayList<ResourceTable>
        b.tvShareDetailTitle.text = getString(
            R.string.share_detail_show_num_time_format,
            shareDetailList.size,
            ""
        )
        b.tvShareDetailTitle.visibleOrGone(!shareDetailList.isNullOrEmpty())
        val emptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        emptyView?.setState(if (shareDetailList.isNullOrEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }
}
