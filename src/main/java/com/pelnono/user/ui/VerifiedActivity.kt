package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceHolder
import androidx.lifecycle.ViewModelProvider
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.ui.activity.base.BaseIdentificationActivity
import com.pelnono.user.viewmodel.CertificationViewModel

/**
 * Real-name verification after the face capture: the user photographs both sides of the ID card
 * (the two-step flow of BaseIdentificationActivity); the card's data, with the name the user
 * typed, goes to the server through CertificationViewModel, and the screen closes with RESULT_OK
 * once the server has accepted it.
 */
class VerifiedActivity : BaseIdentificationActivity(), BaseIdentificationActivity.IdentityBack {
    private lateinit var viewModel: CertificationViewModel

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        from = TYPE_IDCARD_FRONT
        setTurnUi(from)
        setCallBack(this)
        viewModel = ViewModelProvider(this)[CertificationViewModel::class.java]
        viewModel.resultLiveData.observe(this) { accepted ->
            if (accepted == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun identityResult(entity: IdentVerificationEntity?) {
        entity ?: return
        entity.inputName = intent.getStringExtra(NAME)
        viewModel.uploadImages(entity)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {}
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    companion object {
        private const val NAME = "name"

        fun startActivity(activity: Activity, name: String) {
            activity.startActivity(Intent(activity, VerifiedActivity::class.java).putExtra(NAME, name))
        }
    }
}
