package com.pelnono.basemoments.ui

import android.content.Context
import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.pelnono.basemoments.adapter.UserPageAdapter
import com.pelnono.basemoments.db.table.ContentModel

/**
 * Moments screen; holds the members the Hilt component injects.
 */
open class UserPageActivity<V : ViewDataBinding> : Hilt_UserPageActivity<V>() {
    lateinit var adapter: UserPageAdapter
    lateinit var contentModel: ContentModel
    override fun getLayoutId() = 0

    companion object {
        /** Opens userId's page; "way" tells how that user was found (a search passes it on). */
        fun startActivity(context: Context, userId: Long, way: Int = 0) {
            context.startActivity(Intent(context, UserPageActivity::class.java).putExtra("userId", userId).putExtra("way", way))
        }
    }
}
