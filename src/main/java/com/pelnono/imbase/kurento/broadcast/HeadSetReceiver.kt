/*
 * Handles wired-headset plug, Bluetooth A2DP connection-state and audio-becoming-noisy broadcasts,
 * but only while VideoChatManager reports video. Each case routes audio through VideoAudioManager
 * to the earpiece, Bluetooth or the speaker. After any routing, VideoRingUtil starts the ring if
 * VideoChatManager says one is needed.
 */
package com.pelnono.imbase.kurento.broadcast

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import app.logging.Logger
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.utils.VideoAudioManager
import com.pelnono.imbase.kurento.utils.VideoRingUtil

class HeadSetReceiver : BroadcastReceiver() {
    private val headsetTAG = "checkIsWiredTAG"
    private val ringTAG = "RINGTAG"


    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.logWtfTagged(headsetTAG,"耳机监听(视频铃声)=============isVideo:"+ VideoChatManager.instance().isVideo()+",context:$context")
        // A null context or no active video ends handling here, before the intent is touched, so
        // neither routing nor the ring happens.
        if (context == null || !VideoChatManager.instance().isVideo()) {
            return
        }

        // A null intent fails this !! assertion with a NullPointerException.
        val action = intent!!.action
        Logger.logWtfTagged(headsetTAG,"耳机监听(视频铃声)====视频邀请时，有需要播放铃声时，再切换模式=========action$action")
        //耳机 拔出 插入 监听
        if (action == Intent.ACTION_HEADSET_PLUG) {
            // A missing state extra defaults to 0, which counts as unplugged and picks the
            // speaker. Values other than 0 and 1 change nothing.
            val state = intent.getIntExtra("state", 0)
            when (state) {
                0 -> {
                    Logger.logWtfTagged(headsetTAG,"1耳机拔出,切换到外放")
                    VideoAudioManager.instance().switchToSpeaker()
                }
                1 -> {
                    Logger.logWtfTagged(headsetTAG,"2耳机插入,切换到听筒")
                    VideoAudioManager.instance().switchToEarpiece()
                }
            }
        } else if (action == BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED) {
            //蓝牙耳机 监听
            val bluetoothHeadsetState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)
            handleBluetoothState(bluetoothHeadsetState)
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == action) {
            Logger.logWtfTagged(headsetTAG,"5蓝牙断开,切换到外放")
            VideoAudioManager.instance().switchToSpeaker()
        }


        // This runs for every action that passed the guard, including actions that match none of
        // the branches.
        playRing()
    }

    private fun playRing() {
        if (VideoChatManager.instance().needRing()) {
            Logger.logWtfTagged(ringTAG,"startRing====")
            VideoRingUtil.instance().startRing()
        }
    }

    // 蓝牙耳机 监听
    private fun handleBluetoothState(bluetoothHeadsetState: Int) {
        // Only STATE_CONNECTED selects Bluetooth. Connecting, disconnecting, disconnected and the
        // default 0 all fall back to the speaker.
        if (bluetoothHeadsetState == BluetoothProfile.STATE_CONNECTED) {
            Logger.logWarn(headsetTAG,"BluetoothProfile.STATE_CONNECTED")
            Logger.logWtfTagged(headsetTAG,"3蓝牙连接,切换到蓝牙音箱")
            VideoAudioManager.instance().switchToBluetooth()
        } else {

            Logger.logWtfTagged(headsetTAG,"4蓝牙断开,切换到外放")
            VideoAudioManager.instance().switchToSpeaker()
        }
    }


}
