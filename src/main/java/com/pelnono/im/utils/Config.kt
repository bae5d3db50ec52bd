package com.pelnono.im.utils

/**
 * Frame layout constants of the IM socket protocol.
 */
object Config {
    /**
     * Bytes of a frame besides its len-counted part: start(1) + len(4) + cmd(1) + uk(8) +
     * fromId(8) + toIds count(1) + filterIds count(1) + foot(1) + end(1).
     */
    const val PACKET_WITHOUT_BODY_LENGTH = 26
}
