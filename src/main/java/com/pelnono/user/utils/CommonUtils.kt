/*
 * Groups small UI and messaging helpers behind one instance created when the companion
 * initializes. They resolve a context, start an SMS share to a phone number, de-duplicate a string
 * list in place, and force the soft keyboard open for an EditText.
 */
package com.pelnono.user.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import app.logging.Logger

class CommonUtils private constructor() {

    fun getContext(): Context {
        // Prefers the top activity and falls back to the application instance when none is
        // tracked.
        return AppManager.instance().topActivity ?: App.instance
    }

    fun sendSms(context: Context, phone: String?) {
        Logger.logWtf("内容配置从服务端获取")
        var phone = phone
        try {
            if (phone != null) {
                // Keeps the last 11 characters, for example "0012345678901" gives "12345678901". A
                // shorter number throws, which is logged, and the phone stays unchanged.
                phone = phone!!.substring(phone.length - 11)
            }
        } catch (e: Exception) {
            Logger.logWtf(e.message + "")
        }

        val shareTxt =
            context.getString(R.string.share_sms) + "https://www.download.example/chat"

        // A null or invalid number shows the phone_error toast through ToastUtils.success, and no
        // SMS screen opens.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            val smsToUri = Uri.parse("smsto:$phone")
            //联系人地址
            val mIntent = Intent(Intent.ACTION_SENDTO, smsToUri)
            //设置短信内容
            mIntent.putExtra("sms_body", shareTxt)
            //跳转
            context.startActivity(mIntent)
        } else {
            ToastUtils.success(R.string.phone_error)
        }
    }

    // 使用LinkedHashSet去重并保留顺序
    fun removeDuplicates(list: ArrayList<String>): ArrayList<String> {
        // Example: ["a","b","a"] gives ["a","b"]. The method changes and returns the same list
        // object.
        val set = LinkedHashSet<String>()
        set.addAll(list)

        // 清空原始列表并重新添加去重后的元素
        list.clear()
        list.addAll(set)

        return list
    }

    /**
     * 展示键盘
     */
    fun showKeyboard(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        //获取焦点
        editText.requestFocus()
        Logger.logWtf("兼容三星处理")
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the input method on and also sets the window's soft input state to visible.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        activity.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }


    companion object {
        /**
         * Created eagerly. The getter returns this same object on every call.
         */
        private val INSTANCE = CommonUtils()
        val instance: CommonUtils
            get() = INSTANCE
    }
}
