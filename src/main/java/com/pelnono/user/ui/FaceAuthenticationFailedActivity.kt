package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/** Shown when face detection ends without a captured face; going back returns to the camera screen. */
class FaceAuthenticationFailedActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FaceAuthenticationFailedActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_face_authentication_failed

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.face_recognition)
    }
}
