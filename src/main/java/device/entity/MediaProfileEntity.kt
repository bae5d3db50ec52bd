/*
 * Bundles one media profile's token, name and stream URL with its video and audio encoder
 * settings, its source settings and a PTZ name/token pair.
 */
package device.entity

import onvif.config.AudioEncoderConfiguration
import onvif.config.AudioSourceConfiguration
import onvif.config.NameTokenPair
import onvif.config.VideoEncoderConfiguration
import onvif.config.VideoSourceConfiguration

class MediaProfileEntity {

    var token: String? = null
    var name: String? = null
    var rtspUrl: String? = null
    /**
     * The nested configurations are created at construction, so callers fill their fields in place
     * instead of null-checking. toString uses each nested object's own toString, and NameTokenPair
     * falls back to the default object text.
     */
    var videoEncode: VideoEncoderConfiguration = VideoEncoderConfiguration()
    var videoSource: VideoSourceConfiguration = VideoSourceConfiguration()
    var audioEncode: AudioEncoderConfiguration = AudioEncoderConfiguration()
    var audioSource: AudioSourceConfiguration = AudioSourceConfiguration()
    var ptzConfiguration: NameTokenPair = NameTokenPair()


    override fun toString(): String {
        return "MediaProfileEntity(token=$token, name=$name, rtspUrl=$rtspUrl, videoEncode=$videoEncode, videoSource=$videoSource, audioEncode=$audioEncode, audioSource=$audioSource, ptzConfiguration=$ptzConfiguration)"
    }


}
