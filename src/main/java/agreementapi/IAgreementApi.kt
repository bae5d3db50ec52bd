package agreementapi

import android.app.Activity
import android.content.Context
import android.os.Parcelable

/** Opens the agreement pages. */
interface IAgreementApi {
    /** The user agreement; RESULT_OK to requestCode means the user accepted it. */
    fun jumpCurrentGouUserAgreeMentForResult(activity: Activity, isAgreement: Boolean, requestCode: Int)

    fun openCancellationAgreement(context: Context)

    /** The agreement of an application before it is added. */
    fun openAgreement(activity: Activity, isFromSelf: Boolean, applicationVo: Parcelable, requestCode: Int)
}
