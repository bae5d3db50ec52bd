/*
 * Builds the consent message, turns three bracketed document titles in it into tinted links that
 * each open base URL plus that document's path, then shows it in a confirm dialog. Agreeing runs
 * the optional callback, while cancelling finishes the given activity.
 */
package com.pelnono.user.utils

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import com.pelnono.base.StoragePaths
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.openBySystemWebActivity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.R

/**
 * 隐私协议弹框
 */
object AgreementDialog {
    fun showDialog(activity: Activity, onAgree: (() -> Unit)?) {
        val stringBuilder = SpannableString("我们根据相关法律法规制定了《用户注册和服务协议》、《互勾隐私政策》，你可点击《隐私协议摘要》进行查看。点击“同意”按钮代表你已仔细阅读并充分理解协议内容")
        val color: Int = getAttrColor(activity, R.styleable.app_color_attrs_platformWorkColor)
        // Each span ends at indexOf plus the title's character count including the 《》 marks: 11, 8
        // and 8. Changing a title's wording means changing its count too, and the title must still
        // appear verbatim in the text, or indexOf returns -1 and setSpan rejects the range.
        stringBuilder.setSpan(
            AgreementLinkSpan(color, false) {
                //展示用户协议
                openBySystemWebActivity(activity, StoragePaths.getBaseUrl() + StoragePaths.getUserAgreementPath())
            },
            stringBuilder.indexOf("《用户注册和服务协议》"),
            stringBuilder.indexOf("《用户注册和服务协议》") + 11,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        stringBuilder.setSpan(
            AgreementLinkSpan(color, false) {
                //展示隐私政策
                openBySystemWebActivity(activity, StoragePaths.getBaseUrl() + StoragePaths.getPrivacyPolicyPath())
            },
            stringBuilder.indexOf("《互勾隐私政策》"),
            stringBuilder.indexOf("《互勾隐私政策》") + 8,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        stringBuilder.setSpan(
            AgreementLinkSpan(color, false) {
                //展示隐私协议摘要
                openBySystemWebActivity(activity, StoragePaths.getBaseUrl() + StoragePaths.getPrivacySummaryPath())
            },
            stringBuilder.indexOf("《隐私协议摘要》"),
            stringBuilder.indexOf("《隐私协议摘要》") + 8,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val agreementDialog = CommonConfirmDialog(activity)
        agreementDialog.setTitle(activity.getString(R.string.hugou_welcome))
        agreementDialog.setData(stringBuilder)
        // ClickableSpan taps are only delivered when the displaying text uses LinkMovementMethod;
        // without it the titles stay inert.
        agreementDialog.setDataMovementMethod(LinkMovementMethod.getInstance())
        agreementDialog.setConfirmText(R.string.agree)
        agreementDialog.setSureResponse {
            onAgree?.invoke()
        }
        // Declining closes the calling activity, so the user cannot continue past this screen
        // without agreeing.
        agreementDialog.setCancelResponse {
            AppManager.instance().finishActivity(activity)
        }
        agreementDialog.show()
    }
}
