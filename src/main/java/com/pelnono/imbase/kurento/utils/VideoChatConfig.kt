package com.pelnono.imbase.kurento.utils

/** Names of the call's media: the two video tracks each member publishes and the audio processing keys. */
object VideoChatConfig {
    /** The small (V0) and large (V1) video track of a member. */
    @get:JvmName("streamIdV0Value")
    val streamIdV0 = "V0"

    @get:JvmName("streamIdV1Value")
    val streamIdV1 = "V1"

    fun getStreamIdV0(): String = streamIdV0
    fun getStreamIdV1(): String = streamIdV1

    fun getEchoCancellationKey(): String = "googEchoCancellation"
    fun getAutoGainControlKey(): String = "googAutoGainControl"
    fun getHighpassFilterKey(): String = "googHighpassFilter"
    fun getNoiseSuppressionKey(): String = "googNoiseSuppression"
}
