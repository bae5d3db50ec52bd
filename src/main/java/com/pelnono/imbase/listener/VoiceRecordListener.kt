package com.pelnono.imbase.listener

/** Told by the voice recorder: a finished recording to send (path, length) or a cancelled one. */
interface VoiceRecordListener {
    fun onSendVoice(voicePath: String, duration: Long)

    fun onCancelRecord() {}
}
