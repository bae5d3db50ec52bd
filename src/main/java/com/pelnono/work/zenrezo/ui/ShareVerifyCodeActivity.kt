/*
 * Asks for the access code of a link share. It reads the share signature from the intent and keeps
 * the submit button dimmed and unclickable while the input is empty. On submit, the typed code is
 * DES-encrypted with a fixed key and passed, together with the signature, to the view model's
 * accessShare.
 */
package com.pelnono.work.zenrezo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.DesUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityShareVerifyCodeBinding
import com.pelnono.work.zenrezo.viewmodel.ShareAccessViewModel
import app.logging.Logger

class ShareVerifyCodeActivity :
    BaseVmBindActivity<ActivityShareVerifyCodeBinding, ShareAccessViewModel>(), TextWatcher {

    /**
     * May be null if the intent had no signature. It is sent as an empty string in that case.
     */
    private var shareSignature: String? = null

    companion object {
        fun startActivity(context: Context, signature: String) {
            val intent = Intent(context, ShareVerifyCodeActivity::class.java)
            intent.putExtra("extra_share_signature", signature)
            context.startActivity(intent)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        shareSignature = intent.getStringExtra("extra_share_signature")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.link_share)
        // An empty string puts the button in its disabled state before the user types anything.
        changeSubmitButton("")
    }

    override fun getLayoutId(): Int = R.layout.activity_share_verify_code

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getVModel(): Class<ShareAccessViewModel> = ShareAccessViewModel::class.java

    private fun changeSubmitButton(sequence: String) {
        // The button is dimmed to 40% opacity when empty and shown at full opacity once any text
        // exists.
        b.btnShareVerifyCode.alpha =
            if (TextUtils.isEmpty(sequence)) 0.4f else 1.0f
        b.btnShareVerifyCode.isClickable = !TextUtils.isEmpty(sequence)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.verifyCodeInput.addTextChangedListener(this)
        // The click handler is attached with setViews. Its when branch handles only the submit
        // button.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.btnShareVerifyCode -> {
                        verifyShareCode()
                    }
                }
            }
        }.setViews(b.btnShareVerifyCode)
    }

    private fun verifyShareCode() {
        // Any exception from encryption or from the request call is only logged, so the user gets
        // no feedback from this method.
        try {
            val encryptCode = DesUtils.getInstance()
                .encryptForDes(b.verifyCodeInput.text.toString(), "CHANGEME")
            viewModel.accessShare(this, shareSignature ?: "", encryptCode)
        } catch (e: Exception) {
            Logger.logWarn(e.message)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Runs after every edit, so the button state always follows the current input.
     */
    override fun afterTextChanged(s: Editable?) {
        changeSubmitButton(s.toString())
    }
}
