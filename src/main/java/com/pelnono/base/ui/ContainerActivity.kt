package com.pelnono.base.ui

import android.content.Context
import android.content.Intent
import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityContainerBinding
import dagger.hilt.android.AndroidEntryPoint

/** A screen that shows one fragment, named by its class in the starting intent, under the common toolbar. */
@AndroidEntryPoint
class ContainerActivity : Hilt_ContainerActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun initView(savedInstanceState: android.os.Bundle?) {
        super.initView(savedInstanceState)
        val fragmentName = intent.getStringExtra(EXTRA_FRAGMENT_NAME) ?: return
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentName)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment).commit()
        }
    }

    /** The fragment starts its pickers from this activity, so their results are handed on to it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    companion object {
        const val EXTRA_FRAGMENT_NAME = "fragment_name"

        /** The bundle's entries become the fragment's arguments. */
        @JvmStatic
        @JvmOverloads
        fun startContainerActivity(context: Context, fragmentName: String?, bundle: android.os.Bundle? = null) {
            context.startActivity(Intent(context, ContainerActivity::class.java).apply {
                bundle?.let { putExtras(it) }
                putExtra(EXTRA_FRAGMENT_NAME, fragmentName)
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
