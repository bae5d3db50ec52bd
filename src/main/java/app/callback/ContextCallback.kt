/*
 * A single-method callback that runs an action with a Context.
 */
package app.callback

import android.content.Context

interface ContextCallback {
    fun execute(context: Context)
}
