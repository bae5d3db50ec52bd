/*
 * A callback given a context, an Int community type and an optional title.
 */
package app.callback

import android.content.Context

interface CommunityOpenCallback {
    fun openCommunity(context: Context,communityType: Int,showTitle: String?)
}
