/*
 * A single-method callback that receives a ComponentActivity to act on.
 */
package app.callback

import androidx.activity.ComponentActivity

interface ActivityCallback {
    fun onActivityReady(activity: ComponentActivity)
}
