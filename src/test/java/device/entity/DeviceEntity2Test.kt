package device.entity

import org.junit.Assert.assertEquals
import org.junit.Test

/** An ONVIF device takes its address from the service URL it reports. */
class DeviceEntity2Test {
    @Test
    fun serviceUrlSetsTheIpAddressAndNullKeepsIt() {
        val device = DeviceEntity2("10.0.0.1", "admin", "pw")
        device.serviceUrl = "http://127.0.0.1:8080/onvif/device_service"
        assertEquals("127.0.0.1:8080", device.ipAddress)
        device.serviceUrl = null
        assertEquals("127.0.0.1:8080", device.ipAddress)
    }
}
