/*
 * Adapts IAgreementApi to three abstract start methods, and each override forwards its arguments
 * unchanged to one of them. An implementer therefore writes only startAgreement,
 * startAccountCancelAgreement and startAgreementWithApplication.
 */
package app.agreement

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import agreementapi.IAgreementApi

/**
 * Opens the agreement screens (AgreementLauncher); the Hilt component hands it out as
 * getAgreementApiImpl().
 */
interface AgreementApiImpl : IAgreementApi {
    override fun jumpCurrentGouUserAgreeMentForResult(activity: Activity, isAgreement: Boolean, requestCode: Int) = startAgreement(activity, isAgreement, requestCode)

    override fun openCancellationAgreement(context: Context) = startAccountCancelAgreement(context)

    override fun openAgreement(activity: Activity, isFromSelf: Boolean, applicationVo: Parcelable, requestCode: Int) = startAgreementWithApplication(activity, isFromSelf, applicationVo, requestCode)

    /**
     * The implementer receives the same activity and requestCode that the caller gave, so the
     * acceptance result comes back under that code.
     */
    fun startAgreement(context: Activity, isAgreement: Boolean, requestCode: Int)

    fun startAccountCancelAgreement(context: Context)

    fun startAgreementWithApplication(context: Activity, isFromSelf: Boolean, applicationVo: Parcelable, requestCode: Int)
}
