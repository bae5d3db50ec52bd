/*
 * A callback given a context and a non-null title string.
 */
package app.callback

import android.content.Context

interface TitleCallback {
    fun openTitle(context: Context,showTitle: String)
}
