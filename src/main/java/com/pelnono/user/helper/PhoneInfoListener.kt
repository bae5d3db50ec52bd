package com.pelnono.user.helper

import android.content.Context
import com.cmic.gen.sdk.auth.GenTokenListener
import org.json.JSONObject

/**
 * Answers a phone-number request of the quick-login SDK: success (result 103000) with the
 * operator type, or failure with null.
 */
class PhoneInfoListener(
    private val onResponse: (Boolean, String?) -> Unit,
    private val context: Context
) : GenTokenListener {

    override fun onGetTokenComplete(sdkRequestCode: Int, jObj: JSONObject?) {
        if (jObj != null && jObj.optString("resultCode") == "103000") {
            onResponse(true, jObj.optString("operatorType"))
        } else {
            onResponse(false, null)
        }
    }
}
