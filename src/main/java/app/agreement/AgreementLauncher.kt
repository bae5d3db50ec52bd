/*
 * Starts the agreement screens. Two methods open AgreementActivity for a result with different
 * extras. startAccountCancelAgreement opens AcctCancAgreementActivity and expects no result.
 */
package app.agreement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.pelnono.agreement.ui.AcctCancAgreementActivity
import com.pelnono.agreement.ui.AgreementActivity

/**
 * 启动协议
 */
class AgreementLauncher : AgreementApiImpl {

    override fun startAgreement(context: Activity, isAgreement: Boolean, requestCode: Int) {
        val intent = Intent(context, AgreementActivity::class.java)
        // isFromLogin is always true on this path. isAgreement is passed through as given, and the
        // outcome reaches the caller's onActivityResult under requestCode.
        intent.putExtra("isFromLogin", true)
        intent.putExtra("isAgreement", isAgreement)
        context.startActivityForResult(intent, requestCode)
    }

    override fun startAccountCancelAgreement(context: Context) {
        val intent = Intent(context, AcctCancAgreementActivity::class.java)
        context.startActivity(intent)
    }

    override fun startAgreementWithApplication(context: Activity, isFromSelf: Boolean, applicationVo: Parcelable, requestCode: Int) {
        // This path sets isFromSelf and applicationVo instead of isFromLogin and isAgreement, so
        // the screen must tell the two launches apart by which extras are present.
        val intent = Intent(context, AgreementActivity::class.java).apply {
            putExtra("isFromSelf", isFromSelf)
            putExtra("applicationVo", applicationVo)
        }
        context.startActivityForResult(intent, requestCode)
    }

}
