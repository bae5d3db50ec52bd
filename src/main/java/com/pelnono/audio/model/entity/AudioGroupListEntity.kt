package com.pelnono.audio.model.entity

import java.io.Serializable

/**
 * An audio group with its audios, as the group-and-audio list answers it.
 */
class AudioGroupListEntity : Serializable {

    /**
     * One audio of the library: its name, and its size, a duration in seconds when type is 1
     * (a recording) and a character count otherwise (a text to speak).
     */
    class AudioEntity : Serializable {
        var name: String? = null
        var type: Int? = null
        var size: Long? = null
    }
}
