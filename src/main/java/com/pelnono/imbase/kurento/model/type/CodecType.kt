package com.pelnono.imbase.kurento.model.type

/** The video codecs a published stream can name (sent by name). */
enum class CodecType {
    H264, VP8, VP9
}
