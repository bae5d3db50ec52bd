package app.agreement

import android.app.Activity
import android.content.Context
import android.os.Parcelable

/**
 * Opens the agreement screens (AgreementLauncher); the Hilt component hands it out as
 * getAgreementApiImpl().
 */
interface AgreementApiImpl {
    fun startAgreement(context: Activity, isAgreement: Boolean, requestCode: Int)

    fun startAccountCancelAgreement(context: Context)

    fun startAgreementWithApplication(context: Activity, isFromSelf: Boolean, applicationVo: Parcelable, requestCode: Int)
}
