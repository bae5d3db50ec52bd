/*
 * A callback given a context, two untyped bodies and a unique key for a submit.
 */
package app.callback

import android.content.Context

interface RegisterCallback {
    fun submitRegister(context: Context,  ownerRegister: Any?, houseNumBody: Any? , uniqueKey : String)
}
