/*
 * Shows an account screen whose bottom toolbar offers a single logout entry and an action button
 * that opens a web page, while a view in the layout leads to the cancellation guide. Logout goes
 * through the activity-scoped LoginViewModel, and the web page path depends on whether
 * PlatformRoleChecker reports the work app.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.platform.PlatformRoleChecker
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.webview.WebActivity
import com.pelnono.user.ui.CancellationGuideActivity
import com.pelnono.user.viewmodel.LoginViewModel
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityMainAccountInfoBinding

class MainAccountInfoActivity :
    BaseBindActivity<ActivityMainAccountInfoBinding>() {

    companion object {
        fun startActivity(
            context: Context
        ) {
            val intent = Intent(context, MainAccountInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily on first access and scoped to this activity, so the toolbar listener reuses
     * one instance.
     */
    val viewModel by viewModels<LoginViewModel>()

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuArrayList = arrayListOf<BottomMenuEntity>()
        val item1 = BottomMenuEntity(R.string.iconfont_sign_out, R.string.settings_logout).apply {
            iconfontcolor = 2
        }
        menuArrayList.add(item1)
        bottomToolBar?.setBottomMenus(menuArrayList)
        // Because the menu holds only the logout entry, every item click logs out without checking
        // menu or position.
        bottomToolBar?.setItemClickListener { view, menu, position ->
            viewModel.logout(this, false)
        }
        bottomToolBar?.setBtnActionListener {
            // The path segment is work when isWorkApp() is true and chat otherwise.
            WebActivity.start(
                this@MainAccountInfoActivity,
                "https://app.example/${if (PlatformRoleChecker.instance.isWorkApp()) "work" else "chat"}",
                true
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main_account_info
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.deputy_list)
        b.appCancel.setOnClickListener {
            CancellationGuideActivity.startActivity(context)
        }

    }
}
