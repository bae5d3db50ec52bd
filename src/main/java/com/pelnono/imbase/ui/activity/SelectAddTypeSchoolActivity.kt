/*
 * Screen for choosing a school to add: the companion launcher opens it with no extras, and it
 * reuses the shared list layout with its own title.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R

class SelectAddTypeSchoolActivity : BaseActivity() {


    override fun getLayoutId(): Int =
        R.layout.activity_list_layout

    override fun initValue() {
        super.initValue()
        // The title is set in initValue, after the base setup, rather than in initView as the
        // enterprise screen does.
        setHeadTitle(R.string.select_add_school_title)
    }

    companion object {
        /**
         * Takes an Activity rather than any Context and adds no extras to the intent.
         */
        fun startActivity(context: Activity) {
            context.startActivity(
                Intent(
                    context,
                    SelectAddTypeSchoolActivity::class.java
                )
            )
        }
    }
}
