/*
 * Stores an audio encoder's token, encoding, source token, sample rate and bitrate. Both numbers
 * read 0 until they are set.
 */
package onvif.config

class AudioEncoderConfiguration {


    var tokenName: String? = null
    var encoding: String? = null
    var audioSourceToken: String? = null
    var sampleRate: Int = 0
    var bitrate: Int = 0


    override fun toString(): String {
        return "AudioEncoderConfiguration(tokenName=$tokenName, encoding=$encoding, audioSourceToken=$audioSourceToken, sampleRate=$sampleRate, bitrate=$bitrate)"
    }


}
