/*
 * Lists the staff size entries from the local dictionary table, lets the user pick one, and
 * returns that entry's id to the caller. Callers start it for a result and pass the current id as
 * "sizeId", which sets the adapter's first highlight. Each tap moves the highlight and remembers
 * the tapped item, and confirm returns that item's id as "SIZE_ID".
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.view.EmptyView
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.work.R
import com.pelnono.work.ui.adapter.BusinessSizeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusinessSizeActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {
        lateinit var adapter: BusinessSizeAdapter

        /**
         * Holds the caller's id: it stays 0 until getIntentData runs, and becomes -1 if no
         * "sizeId" extra was passed. For the adapter to start with the caller's id, getIntentData
         * has to run before initView.
         */
        private var sizeId = 0

        /**
         * Last tapped entry, null until the first tap; only this item feeds the result, never
         * sizeId.
         */
        var item:DictionarieInfo? = null

        override fun getLayoutId(): Int = R.layout.layout_recyclerview

        override fun initView(savedInstanceState: Bundle?) {
                super.initView(savedInstanceState)
                setHeadTitle(R.string.staff_size)
                findViewById<EmptyView>(R.id.baseEmptyView)?.setNotEmpty()

                // The adapter gets sizeId as read at this point; later taps update it through
                // its sizeId.
                adapter = BusinessSizeAdapter(sizeId)
                b.baseRecyclerView.init(adapter)
        }

        override fun initValue() {
                super.initValue()
                // Load the staff size dictionary (type 7) off the main thread, then show it
                lifecycleScope.launch(Dispatchers.IO) {
                        val list = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(7)
                        withContext(Dispatchers.Main){
                                adapter.setData(list as ArrayList<DictionarieInfo>)
                        }
                }
        }

        override fun getIntentData() {
                super.getIntentData()
                sizeId = intent.getIntExtra("sizeId",-1)
        }

        override fun initBottomToolBar() {
                super.initBottomToolBar()
                bottomToolBar?.setBtnText(R.string.confirm,true)
                bottomToolBar?.setBtnActionListener {
                        // If nothing was tapped, item is null and the result carries no id, even
                        // when a sizeId came in.
                        val integer = item?.id
                        val intent = Intent()
                        intent.putExtra("SIZE_ID",integer)
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                }
        }

        override fun showBottomToolBar(): Boolean = true

        override fun bindEventListener() {
                super.bindEventListener()
                adapter.setItemClickListener { _, item, _ ->
                        this.item = item
                        // Setting the adapter's sizeId before a full refresh lets every row be
                        // bound again against the new selection.
                        adapter.sizeId = item.id
                        adapter.notifyDataSetChanged()
                }
        }

        companion object{
                /**
                 * The id goes in as "sizeId" but comes back as "SIZE_ID", in the caller's
                 * onActivityResult for requestCode.
                 */
                fun startActivity(activity: Activity, sizeId:Int, requestCode:Int){
                        val intent = Intent(activity, BusinessSizeActivity::class.java)
                        intent.putExtra("sizeId",sizeId)
                        activity.startActivityForResult(intent,requestCode)
                }
        }

}
