package video

import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * The shared video player of the preview screens: paused and resumed with the screen, stopped when
 * it closes or another page is shown.
 */
object VideoPlayerManager {
    fun stopAllVideos() = GSYVideoManager.releaseAllVideos()

    fun pauseVideos() = GSYVideoManager.onPause()

    fun resumeVideos() = GSYVideoManager.onResume()
}
