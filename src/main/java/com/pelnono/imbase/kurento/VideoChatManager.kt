package com.pelnono.imbase.kurento

/**
 * State of the voice/video call this device takes part in: whether a call runs or is being
 * started, and the chat and type it belongs to. The media engine itself is the webrtc stand-in.
 */
class VideoChatManager private constructor() {
    private var inCall = false
    private var chatId = 0L
    private var chatType = 2

    /** Set while a call is being started, before it runs. */
    var isStarting = false

    fun logTag(): String = "VideoChat"

    fun isInCall(): Boolean = inCall
    fun isCalling(): Boolean = inCall
    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
        if (inCall) isStarting = false
    }

    fun setChatType(chatType: Int) {
        this.chatType = chatType
    }

    fun setChatId(chatId: Long) {
        this.chatId = chatId
    }

    /** The chat of the running call, 0 when none runs. */
    fun currentChatId(): Long = chatId

    /** Messages of a call group (group type 2) reach the session list only while its call runs. */
    fun isReceiveGroup(): Boolean = inCall

    /** A call of this device is offered or runs (the headset receiver switches its sound). */
    fun isVideo(): Boolean = inCall || isStarting

    /** The ring plays while a call is offered and not yet running. */
    fun needRing(): Boolean = isStarting && !inCall

    /** Ends the running call on this device. */
    fun hangUp() {
        inCall = false
        isStarting = false
        chatId = 0L
    }

    companion object {
        private val INSTANCE by lazy { VideoChatManager() }

        @JvmStatic
        fun instance(): VideoChatManager = INSTANCE
    }
}
