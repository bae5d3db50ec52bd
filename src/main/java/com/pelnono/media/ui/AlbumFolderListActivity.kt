/*
 * Shows a list of album folders and returns the tapped folder's path to the caller. startActivity
 * launches it for a result under REQUESTCODE. A tap puts folderPath into the activity's own
 * Intent, sets RESULT_OK and finishes. The adapter is lateinit and created in initView, so
 * initView must run before bindEventListener.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumFoldAdapter
import com.pelnono.media.model.AlbumFolderEntity

import kotlinx.android.synthetic.main.activity_base_list.*

class AlbumFolderListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    /**
     * Adapter
     */
    lateinit var adapter: BaseNormalAdapter<AlbumFolderEntity>

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.album_group)
        adapter= AlbumFoldAdapter()
        baseRecyclerView?.init(adapter, WrapContentLinearLayoutManager(context))
        // The empty view is hidden and pull-to-refresh is switched off, so the screen shows only
        // the folder list.
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        baseRefreshLayout?.isEnabled=false
    }

    override fun bindEventListener() {
        adapter.setItemClickListener { _, _, position ->
            adapter.list?.apply {
                // Skips taps on an empty list or on an index past its end, for example position 3
                // when the list has 3 folders.
                if(isNotEmpty()&&position<size){
                    // The launching Intent is reused as the result, so any extras it came with are
                    // returned along with folderPath.
                    intent.putExtra("folderPath", this[position].folderPath)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    companion object {
        const val REQUESTCODE = 9904

        /**
         * 只用来展示文件夹列表 传递文件夹路径
         * @param activity 跳转
         */
        fun startActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, AlbumFolderListActivity::class.java), REQUESTCODE)
        }
    }


}
