/*
 * Holds one camera's login, identity fields, service endpoints, media profiles and image settings.
 * ipAddress starts from the constructor argument and is overwritten whenever a matching serviceUrl
 * is assigned.
 */
package device.entity

class DeviceEntity2(
    ipAddress: String,
    var userName: String?,
    var psw: String
) {
    var ipAddress: String? = ipAddress

    var serviceUrl: String? = null
        set(value) {
            field = value
            value?.let {
                val index = it.indexOf("//")
                val index1 = it.indexOf("/on")
                if (index1 >= index + 2) ipAddress = it.substring(index + 2, index1)
            }
        }

    var uuid: String? = null

    var firmwareVersion: String? = null
    var manufacturer: String? = null
    var serialNumber: String? = null
    var model: String? = null


    var mediaUrl: String? = null
    var ptzUrl: String? = null
    var imageUrl: String? = null
    var eventUrl: String? = null
    var analyticsUrl: String? = null


    /**
     * Starts as an empty list rather than null, so callers can append profiles straight away.
     */
    var profiles: ArrayList<MediaProfileEntity> = arrayListOf()

    var imageSetting: ImageSettingEntity? = null


    override fun toString(): String {
        return "DeviceEntity(userName=$userName, psw=$psw, ipAddress=$ipAddress, serviceUrl=$serviceUrl, uuid=$uuid, firmwareVersion=$firmwareVersion, manufacturer=$manufacturer, serialNumber=$serialNumber, modle=$model, mediaUrl=$mediaUrl, ptzUrl=$ptzUrl, imageUrl=$imageUrl, eventUrl=$eventUrl, analyticsUrl=$analyticsUrl, profiles=$profiles, imageSetting=$imageSetting)"
    }


}
