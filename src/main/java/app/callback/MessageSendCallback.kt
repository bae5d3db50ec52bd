/*
 * A callback given a context, two untyped bodies, a unique key and an Int message type.
 */
package app.callback

import android.content.Context

interface MessageSendCallback {
    fun sendMessage(context: Context,  ownerBody: Any?, houseBody: Any? , uniqueKey : String,msgType : Int)
}
