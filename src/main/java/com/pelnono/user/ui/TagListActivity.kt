/*
 * Lists the saved tags of one menu type, read from TagUtils, in the shared base list layout. Pull
 * to refresh and the empty view are turned off, so the list changes only when initData runs. That
 * happens once in initView and again whenever a child activity returns RESULT_OK. The bottom bar's
 * add button opens TagEditActivity in add mode for the same type.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.user.R
import com.pelnono.user.adapter.TagListAdapter
import com.pelnono.user.utils.TagUtils

/**
 * 标签列表
 */
class TagListActivity : BaseActivity() {
    private var type: Int? = null
    private var adapter: TagListAdapter? = null
    companion object {
        fun startActivity(context: Activity, type: Int ) {

            val intent = Intent(context, TagListActivity::class.java)
            intent.putExtra("menuType", type)
            context.startActivity(intent)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra gives 0, the same default that TagEditActivity uses.
        type = intent.getIntExtra("menuType", 0)
    }

    override fun getLayoutId() = R.layout.activity_base_list

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>()
        list.add(BottomMenuEntity(R.string.iconfont_add_tag, R.string.add_tag))
        bottomToolBar?.setBottomMenus(list)
        // Whichever item is clicked, it opens the editor without a tag, which means add mode.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            TagEditActivity.startActivity(this, type)
        }
    }

    /**
     * Replaces the adapter's data with a fresh read. Before the adapter exists, this does nothing.
     */
    fun initData() {
        adapter?.setData(TagUtils.instance().getTags(type) )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.tag_manage)

        // The adapter is created before initData runs, so the first load fills it.
        adapter = TagListAdapter(type?:0)
        initData()
        findView<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        findView<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
        findView<RecyclerView>(R.id.baseRecyclerView)?.init(adapter!!)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child activity that returns RESULT_OK causes a reload, whatever its request code.
        if (RESULT_OK == resultCode) {
            initData()
        }
    }

}
