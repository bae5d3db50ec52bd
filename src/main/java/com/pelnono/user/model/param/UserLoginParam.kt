/*
 * Builds the login request and, on construction, fills sign from an MMKV value whose key is
 * derived from the account.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.pelnono.base.App
import com.pelnono.base.model.entity.DeviceInfo

class UserLoginParam(
    @Expose
    var account: String,
    @Expose
    var accountType: Int?,
    @Expose
    var value: String,
    @Expose
    var clientId: String,
    @Expose
    var clientSecret: String,
    @Expose
    var applicationCode: Int,
    @Expose
    var type: Int,
    @Expose
    val deviceInfo: DeviceInfo?
) {
    @Expose
    var sign: String


    init {
        sign = try {
            // For account type 0 the key masks characters 3 to 6: "13812345678" becomes
            // "138****5678accountSign". Other types use the upper-cased account, so "abc" becomes
            // "ABCaccountSign".
            if (accountType != null && accountType == 0) {
                // An account shorter than 7 characters makes replaceRange throw, and the catch
                // then leaves sign empty. A missing value also gives an empty sign through the
                // elvis.
                App.instance.mmkv.decodeString(
                    "${account.replaceRange(
                        3,
                        7,
                        "****"
                    )}accountSign"
                )
            } else {
                App.instance.mmkv.decodeString(
                    "${account.uppercase()}accountSign"
                )
            } ?: ""

        } catch (e: Exception) {
            ""
        }

    }

}
