/*
 * Receives a call screen's four taps: video, voice, end or cancel, and microphone toggle.
 */
package app.call

interface CallActionListener {
    /**
     * 视频通话点击事件
     */
    fun onVideo()

    /**
     * 语音通话点击事件
     */
    fun onVoice()

    /**
     * 结束通话或取消点击事件
     */
    fun onIgnore()

    /**
     * 打开或关闭麦克风点击事件
     */
    fun onCloseMic()
}
