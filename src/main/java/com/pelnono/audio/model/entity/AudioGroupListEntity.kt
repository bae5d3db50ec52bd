package com.pelnono.audio.model.entity

import java.io.Serializable

/**
 * An audio group with its audios, as the group-and-audio list answers it.
 */
class AudioGroupListEntity : Serializable {
    var id: String? = null
    var name: String? = null
    var audioList: ArrayList<AudioEntity>? = null

    /**
     * One audio of the library: its name, and its size, a duration in seconds when type is 1
     * (a recording) and a character count otherwise (a text to speak); a recording's file is at
     * url, under the file server.
     */
    class AudioEntity : Serializable {
        var id: String? = null
        var groupId: String? = null
        var name: String? = null
        var type: Int? = null
        var size: Long? = null
        var url: String? = null
    }
}
