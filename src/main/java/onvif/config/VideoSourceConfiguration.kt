/*
 * Stores a video source configuration's tokens, name, user count, width and height. userCount is
 * kept as a String, and width and height read 0 until assigned.
 */
package onvif.config

class VideoSourceConfiguration {

    var videoSourceConfigurationToken: String? = null
    var name: String? = null
    var userCount: String? = null
    var videoSourceToken: String? = null
    var width: Int = 0
    var height: Int = 0

    override fun toString(): String {
        return "VideoSourceConfiguration(videoSourceConfigurationToken=$videoSourceConfigurationToken, name=$name, userCount=$userCount, videoSourceToken=$videoSourceToken, width=$width, height=$height)"
    }


}
