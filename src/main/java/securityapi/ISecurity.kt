/*
 * Callers pass the Context each page starts from; no method returns a result.
 */
package securityapi

import android.content.Context

/** Opens the account security pages. */
interface ISecurity {
    fun openChangePhone(context: Context)
    fun openDeviceManager(context: Context)
    fun openChangePassword(context: Context)
    fun startModifySecurityPsw(context: Context)
}
