/*
 * Holds fixed call settings in a singleton and hands each one out through a getter, along with a
 * toast helper for data traffic. Every value is a private val, so callers reach them only through
 * the getters or the two extension properties at the end, which reuse the private fields' names.
 * The lists are built once with listOf, and the same instances are returned on every call.
 */
package com.pelnono.imbase.kurento.utils

import com.pelnono.base.App
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import org.webrtc.CameraEnumerationAndroid

/**
 * The call's media settings: STUN servers, capture formats, frame rates, the names shown for the
 * levels and layouts, sizes, the WebRTC audio keys and stream ids.
 */
object VideoChatConfig {
    private val stunServers = listOf("stun:media.example:3468", "stun:media.example:3469")
    private val managerTag = "VIDEOCHATMANAGER"
    private val echoCancellationKey = "googEchoCancellation"
    private val noiseSuppressionKey = "googNoiseSuppression"
    private val autoGainControlKey = "googAutoGainControl"
    private val highpassFilterKey = "googHighpassFilter"
    private val streamIdV0 = "ARDAMSv0"
    private val streamIdV1 = "ARDAMSv1"
    private val streamIdV2 = "ARDAMSv2"

    /**
     * WebRTC's CaptureFormat takes width, height, then the minimum and maximum frame rate in
     * thousandths of a frame per second. Each entry here is therefore portrait, from 360 by 640
     * down to 210 by 275, and allows 0 to 30 fps.
     */
    private val captureFormats = listOf(
        CameraEnumerationAndroid.CaptureFormat(360, 640, 0, 30000),
        CameraEnumerationAndroid.CaptureFormat(240, 320, 0, 30000),
        CameraEnumerationAndroid.CaptureFormat(230, 300, 0, 30000),
        CameraEnumerationAndroid.CaptureFormat(220, 286, 0, 30000),
        CameraEnumerationAndroid.CaptureFormat(210, 275, 0, 30000)
    )
    /**
     * There are three rates in falling order, the same count as levelNames.
     */
    private val frameRates = listOf(30, 15, 7)
    private val levelNames = listOf("高", "中", "低")
    private val numberNames = listOf("四", "九", "十六")

    private val maxHeight720 = 720
    private val height360 = 360
    private val width640 = 640
    private val width272 = 272
    private val height480 = 480
    private val height240 = 240
    private val width320 = 320
    private val height180 = 180
    private val height120 = 120
    private val width160 = 160
    private val width210 = 210
    private val height275 = 275

    /**
     * The toast shows only when NetworkUtils.isNetWorkCMWAP holds for the app context; otherwise
     * nothing happens.
     */
    fun showDataTrafficWarning() {
        if (NetworkUtils.isNetWorkCMWAP(App.instance.baseContext))
            ToastUtils.success(App.instance.baseContext.getString(R.string.data_traffic_is_currently_in_use))
    }

    fun getAutoGainControlKey(): String {
        return autoGainControlKey
    }

    fun getEchoCancellationKey(): String {
        return echoCancellationKey
    }

    fun getHighpassFilterKey(): String {
        return highpassFilterKey
    }

    fun getNoiseSuppressionKey(): String {
        return noiseSuppressionKey
    }

    fun getLevelNames(): List<String> {
        return levelNames
    }

    fun getCaptureFormats(): List<CameraEnumerationAndroid.CaptureFormat> {
        return captureFormats
    }

    fun getFrameRates(): List<Int> {
        return frameRates
    }

    fun getStunServers(): List<String> {
        return stunServers
    }

    fun getHeight240(): Int {
        return height240
    }

    fun getWidth320(): Int {
        return width320
    }

    fun getHeight360(): Int {
        return height360
    }

    fun getHeight480(): Int {
        return height480
    }

    fun getWidth640(): Int {
        return width640
    }

    fun getMaxHeight720(): Int {
        return maxHeight720
    }

    fun getStreamIdV0(): String {
        return streamIdV0
    }

    fun getStreamIdV1(): String {
        return streamIdV1
    }

    fun getStreamIdV2(): String {
        return streamIdV2
    }

    fun getNumberNames(): List<String> {
        return numberNames
    }
}

/** The stream ids, read as properties where the room helpers name them so. */
val VideoChatConfig.streamIdV0: String get() = getStreamIdV0()
/**
 * Outside the object the private field streamIdV1 is not visible, so callers resolve this
 * extension instead. streamIdV2 has no such property and is read through getStreamIdV2.
 */
val VideoChatConfig.streamIdV1: String get() = getStreamIdV1()
