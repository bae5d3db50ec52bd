package device.entity

/**
 * The ONVIF imaging settings of a device (DeviceEntity2.imageSetting).
 */
class ImageSettingEntity
