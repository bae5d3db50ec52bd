/*
 * Stores a video encoder's token, encoding name, width, height and frame rate. The numbers read 0
 * until set.
 */
package onvif.config

class VideoEncoderConfiguration {
    var token: String? = null
    var encoding: String? = null
    var width: Int = 0
    var height: Int = 0
    var frameRate: Int = 0


    override fun toString(): String {
        return "VideoEncoderConfiguration(token=$token, encoding=$encoding, width=$width, height=$height, frameRate=$frameRate)"
    }


}
