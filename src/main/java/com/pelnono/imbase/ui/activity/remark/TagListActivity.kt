/*
 * Shows the user's tag phones from a list passed in as a Serializable extra, using an injected
 * TagAdapter whose row and action callbacks come back through check and operate. Deleting goes
 * through the view model: operate remembers the item in deleting and asks for its removal by id.
 * The deleteResult observer drops that item from the local list only when the result is true. Each
 * successful delete sets the result to the shortened list, so leaving by back still hands that
 * list to the opener.
 */
package com.pelnono.imbase.ui.activity.remark

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.chat.callback.CheckOperateListener
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.TagAdapter
import com.pelnono.imbase.viewmodel.UserCardRemarkNameViewModel
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 标签电话列表: the tag phones of one user. A row picks its tag (returned as extra_content), its
 * action area deletes it; the list left is always returned as extra_content_tag_list.
 */
@AndroidEntryPoint
class TagListActivity : Hilt_TagListActivity<OtherRemarkEntity, UserCardRemarkNameViewModel>(),
    CheckOperateListener<OtherRemarkEntity> {

    @Inject
    lateinit var adapter: TagAdapter

    private val tagList = arrayListOf<OtherRemarkEntity>()

    private var userId = 0L

    /**
     * This is the one item whose delete is pending; it is cleared after every result, success or
     * not.
     */
    private var deleting: OtherRemarkEntity? = null

    override fun adapter(): BaseNormalAdapter<OtherRemarkEntity> = adapter

    override fun getVModel(): Class<UserCardRemarkNameViewModel> = UserCardRemarkNameViewModel::class.java

    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getLongExtra("extra_user_id", 0)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra("extra_data_list") as? ArrayList<OtherRemarkEntity>)?.let { tagList.addAll(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.tag_manage)
        adapter.initListener(this)
        adapter.setData(tagList, false)
    }

    override fun getData() {
        super.getData()
        viewModel.deleteResult.observe(this) { ok ->
            if (ok == true) {
                // remove matches by equals and takes out only the first equal entry.
                deleting?.let { tagList.remove(it) }
                adapter.setData(tagList, false)
                // A false or null result leaves both the list and the activity result unchanged.
                setResult(Activity.RESULT_OK, result())
            }
            deleting = null
        }
    }

    private fun result() = Intent().putParcelableArrayListExtra("extra_content_tag_list", tagList)

    override fun check(item: OtherRemarkEntity, position: Int) {
        // A pick returns the current list too, so deletes made earlier in this visit are kept.
        setResult(Activity.RESULT_OK, result().putExtra("extra_content", item as android.os.Parcelable))
        finish()
    }

    override fun operate(item: OtherRemarkEntity, position: Int) {
        deleting = item
        // The view model receives the id as a string.
        viewModel.deleteRemark(item.id.toString())
    }

    companion object {
        /** Opened for result 86, the request the remark screen reads the phone tags back from. */
        fun startActivity(context: Activity, tagList: ArrayList<OtherRemarkEntity>, userId: Long) {
            val intent = Intent(context, TagListActivity::class.java)
            intent.putExtra("extra_data_list", tagList)
            intent.putExtra("extra_user_id", userId)
            context.startActivityForResult(intent, 86)
        }
    }
}
