package com.pelnono.imbase.kurento.utils

import android.content.Context
import android.media.AudioManager
import com.pelnono.base.App
import org.webrtc.CameraEnumerationAndroid
import java.util.concurrent.atomic.AtomicLong

/** The choices of the call settings (bitrate, frame rate, resolution, layout) and the audio mode of a call. */
object VideoConfigUtils {
    private val trackSeq = AtomicLong()

    fun bitrateList(): ArrayList<String> = arrayListOf("500kbps", "1000kbps", "1500kbps", "2000kbps")

    fun frameRateList(): ArrayList<Int> = arrayListOf(15, 20, 25, 30)

    fun captureFormats(): ArrayList<CameraEnumerationAndroid.CaptureFormat> = arrayListOf(
        CameraEnumerationAndroid.CaptureFormat(640, 360, 15, 30),
        CameraEnumerationAndroid.CaptureFormat(960, 540, 15, 30),
        CameraEnumerationAndroid.CaptureFormat(1280, 720, 15, 30)
    )

    /** How many members a page of the call screen shows. */
    fun layoutList(): ArrayList<Int> = arrayListOf(2, 4, 9)

    /** A track id not used before in this process. */
    fun newTrackId(): String = "T" + trackSeq.incrementAndGet()

    /** Puts the device in call audio mode. */
    fun initAudioMode() {
        (App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode = AudioManager.MODE_IN_COMMUNICATION
    }
}
