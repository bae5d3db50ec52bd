package com.pelnono.audio.model.entity

import java.io.Serializable

/**
 * An audio group (without its audios), as the group calls answer it.
 */
class AudioGroupEntity : Serializable
