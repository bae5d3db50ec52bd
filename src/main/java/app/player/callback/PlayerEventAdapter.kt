package app.player.callback

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * Player callback whose methods do nothing, so a listener overrides only the events it wants.
 */
open class PlayerEventAdapter : VideoAllCallBack {
    override fun onPrepared(url: String?, vararg objects: Any?) {
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
    }
}
