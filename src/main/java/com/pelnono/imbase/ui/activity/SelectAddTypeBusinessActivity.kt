/*
 * Screen for adding an enterprise: the companion launcher opens it with a "from" value, and it
 * shows the shared list layout under the add-enterprise title.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R

class SelectAddTypeBusinessActivity : BaseActivity() {

    companion object {
        /**
         * The caller's form value travels in the intent as the "from" extra.
         */
        fun startActivity(context: Context, form: Int) {
            context.startActivity(
                Intent(
                    context,
                    SelectAddTypeBusinessActivity::class.java
                ).apply { putExtra("from", form) })
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_list_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_enterprise)
    }
}
