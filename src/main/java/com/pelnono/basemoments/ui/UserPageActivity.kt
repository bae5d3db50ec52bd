package com.pelnono.basemoments.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moments2.MomentsApi
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.UserPageAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.user.utils.UserCheckUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A user's page: the user's name and moments (newest first); a moment's row opens its detail. The
 * signed-in user's own page offers publishing.
 */
open class UserPageActivity<V : ViewDataBinding> : Hilt_UserPageActivity<V>() {
    lateinit var adapter: UserPageAdapter
    lateinit var contentModel: ContentModel
    var userId = 0L
    override fun getLayoutId() = 0

    /** The page is a plain layout under the common toolbar (it binds nothing). */
    override fun setContentView() {
        setContentView(R.layout.activity_base)
        View.inflate(this, R.layout.activity_user_page, findViewById(R.id.baseContent))
    }

    override fun getIntentData() {
        // AppRouter.openUserPage names the user "extra_user_id", a search result "userId"
        userId = intent.getLongExtra("extra_user_id", intent.getLongExtra("userId", 0))
    }

    override fun initView(savedInstanceState: android.os.Bundle?) {
        super.initView(savedInstanceState)
        findViewById<RecyclerView>(R.id.rv_user_moments).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UserPageActivity.adapter
        }
        findViewById<View>(R.id.tv_user_publish).visibility = if (userId == App.instance.getUserInfo.id) View.VISIBLE else View.GONE
        UserCheckUtils.getInstance().loadUserOrDefault(userId) { user ->
            setHeadTitle(user.nickName)
            findViewById<TextView>(R.id.tv_user_name).text = user.nickName
            findViewById<ImageView>(R.id.iv_user_avatar).loadAvatar(user.avatar)
        }
        EventBus.getDefault().register(this)
    }

    override fun bindEventListener() {
        adapter.setItemClickListener { _, item, _ -> item.dynamicNo?.let { AppRouter.openMomentsDetail(it) } }
        findViewById<View>(R.id.tv_user_publish).setOnClickListener { startActivity(Intent(this, PublishActivity::class.java)) }
    }

    override fun getData() {
        MomentsApi.findDynamicUser(mapOf("userId" to userId, "page" to 1, "limit" to 100).getBody(), mapOf("Authorization" to App.instance.getUserInfo.key))
            .subscribeBy({ page -> adapter.setData(ArrayList(page?.list ?: emptyList()), false) }, { ToastUtils.error(it) })
    }

    /** A moment published (PublishSuccessHandler posts it): the list is read again. */
    @Subscribe
    fun onPublished(published: ContentModel) = getData()

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /** Opens userId's page; "way" tells how that user was found (a search passes it on). */
        fun startActivity(context: Context, userId: Long, way: Int = 0) {
            context.startActivity(Intent(context, UserPageActivity::class.java).putExtra("extra_user_id", userId).putExtra("way", way))
        }
    }
}
