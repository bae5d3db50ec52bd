/*
 * Implements IAudioHomePage by forwarding the title and pick flag unchanged to
 * AudioHomeActivity.startActivity.
 */
package audio.home

import android.app.Activity
import com.pelnono.audio.activity.AudioHomeActivity
import com.pelnono.audio.api.IAudioHomePage

class AudioHomeNavigator : IAudioHomePage {
    override fun open(activity: Activity, showTitle: String?, isPickOperate: Boolean) {
        AudioHomeActivity.startActivity(activity, showTitle, isPickOperate)
    }
}
