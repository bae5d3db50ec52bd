/*
 * Gets the app-wide AltBeacon BeaconManager and passes it, with the context and LoadingActivity's
 * class, to BeaconScanHelper.setup. Also builds a region for scanning.
 */
package app.beacon

import android.content.Context
import com.pelnono.user.ui.LoadingActivity
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

/**
 * @Description: 方法工具类 可以简化一下代码
 */
class BeaconSetup {
    fun initBeaconManager(context: Context): BeaconManager {
        val instance = BeaconManager.getInstanceForApplication(context)
        org.altbeacon.utils.BeaconScanHelper.setup(instance, context, LoadingActivity::class.java)

        return instance
    }

    fun createAllRegion(): Region {
        // Null identifiers act as wildcards, so this region matches every beacon.
        return Region("all-region-beacon", null, null, null)
    }
}
