/*
 * Provides a password-check dialog. On submit, input shorter than six characters shows an error
 * tip, and anything longer is passed to the callback given at construction. The base dialog's own
 * click handling runs before this check.
 */
package com.pelnono.user.widget

import android.content.Context
import android.view.View
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.listener.ValidationPswListener
import com.pelnono.base.widget.BasePswDialog
import com.pelnono.user.R

/**
 * @Description:  校验密码
 */
class ValidationPswDialog : BasePswDialog {
    private var validationPswListener : ValidationPswListener?=null
    constructor(context: Context, commonCallBack: CommonForDataCallBack<String>):super(context, commonCallBack)
    override fun onClick(v: View) {
        super.onClick(v)
        if(v==mTvSubmit){
            val psw:String = mEtPsw?.text.toString()
            // For example, "12345" (five characters) shows the tip, while "123456" is accepted.
            if(psw.length<6){
                mTvErrorTip?.setText(R.string.input_psw_error_tip)
                mTvErrorTip?.visibility= View.VISIBLE
            }else{
                // The error tip is not hidden again on this path, so it stays visible if it was
                // shown earlier.
                commonCallBack.callBack(psw)
            }
        }
    }

    fun setValidationPswListener(validationPswListener : ValidationPswListener?){
        this.validationPswListener = validationPswListener
    }

}
