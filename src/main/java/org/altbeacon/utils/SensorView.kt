package org.altbeacon.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.config.CacheKeys
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.HttpResult
import com.pelnono.user.ui.LoadingActivity
import device.api.DoorApiImpl
import io.reactivex.Observable
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.MonitorNotifier

class SensorView : AppCompatTextView, RangeNotifier, MonitorNotifier {
    var mContext: Context
    var wildcardRegion: Region
    private var requesting = false

    @JvmOverloads
    constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        mContext, attrs, defStyleAttr
    ) {
        this.mContext = mContext
        wildcardRegion = createWildcardRegion()
        val beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(this.mContext)
        BeaconScanHelper.setup(beaconManager, getContext(), LoadingActivity::class.java)
        beaconManager.addRangeNotifier(this)
        beaconManager.addMonitorNotifier(this)

        // 逐一处理已有区域后，注册全区域 beacon
        for (rege in beaconManager.rangedRegions) {
            beaconManager.stopRangingBeacons(rege)
        }
        // Built from the same values as wildcardRegion, which onDetachedFromWindow later passes to
        // stopMonitoring and stopRangingBeacons.
        val regione: Region =
            Region("all-region-beacon", Identifier.parse("CDF5132A-A4E2-4FB1-AFCF-C6EB07647825"), null, null)
        beaconManager.startMonitoring(regione)
    }

    override fun didRangeBeaconsInRegion(p0: MutableCollection<Beacon>?, p1: Region?) {
        // Returns early unless there is at least one beacon and a region, and the stored beacon
        // type is 2; an unset type reads as -1.
        if (p0 == null || p0.isNullOrEmpty() || p1 == null || App.instance.mmkv
                .decodeInt(CacheKeys.getBeaconTypeKey(), -1) != 2
        ) {
            return
        }
        val beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(mContext)
        // Takes the beacon with the lowest distance; p0 is non-empty here, so get(0) cannot fail.
        val beacon: Beacon = p0.sortedBy { it.distance }.get(0)
        Logger.logWarn("tester", "dis:" + beacon.distance)
        // Only below 2.5 is a request made; the toInt() values of id2 and id3 become areaId and
        // number.
        if (beacon.distance < 2.5) {
            openDoor(beacon.id2.toInt(), beacon.id3.toInt(), object : Function1<Boolean, Unit> {
                override fun invoke(successs: Boolean): Unit {
                    Logger.logWarn("tester", "结束beacon请求,success:$successs")

                    // 结束beacon请求继续范围扫描
                    beaconManager.stopMonitoring(p1!!)
                    beaconManager.stopRangingBeacons(p1)
                    return Unit
                }
            })
        }
        // Updated on every accepted callback, whether or not a door request was started.
        text =
            "dis:" + beacon.distance + " id2:" + beacon.id2 + " id3:" + beacon.id3 + " id1:" + beacon.id1;
    }

    override fun didEnterRegion(p0: Region?) {
        Logger.logWarn("tester", "didEnterRegion ========")
        val beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(mContext)
        // Runs only for a non-null region; the foreground between-scan period gets 0 here and is
        // set to 10000 again in didExitRegion.
        if (p0 != null) {
            beaconManager.setBackgroundMode(false)
            beaconManager.setForegroundBetweenScanPeriod(0L)
            beaconManager.startRangingBeacons(p0)
        }
    }

    override fun didExitRegion(p0: Region?) {
        Logger.logWarn("tester", "didExitRegion ========")
        val beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(mContext)
        beaconManager.setForegroundBetweenScanPeriod(10000L)
    }

    override fun didDetermineStateForRegion(p0: Int, p1: Region?) {
        Logger.logWarn("tester", "state========" + p0)
    }

    fun openDoor(
        major: Int, minor: Int, onResponse: Function1<Boolean, Unit>
    ) {
        // Allows one request at a time; a call made while one is pending returns without invoking
        // onResponse, so stopMonitoring and stopRangingBeacons are skipped.
        if (requesting) return
        requesting = true
        Logger.logWarn("tester", "开始请求开门接口")
        val response: Observable<HttpResult<Boolean>> = DoorApiImpl.openByNumber(major, minor).io_main()
        response.subscribeBy(
            {
                // onResponse gets true for any delivered result, whatever its Boolean body; both
                // paths clear the flag first.
                requesting = false
                onResponse(true)
            },
            {
                requesting = false
                onResponse(false)
            },
            false
        )
    }

    fun createWildcardRegion(): Region {
        return Region(
            "all-region-beacon",
            Identifier.parse("CDF5132A-A4E2-4FB1-AFCF-C6EB07647825"),
            null,
            null
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered again when reattached, as onDetachedFromWindow removes it.
        val beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(mContext)
        beaconManager.addRangeNotifier(this)
        beaconManager.addMonitorNotifier(this)
    }

    override fun onDetachedFromWindow() {
        val beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(mContext)
        // Same stopMonitoring then stopRangingBeacons pair that follows a finished door request,
        // applied to wildcardRegion; the manager outlives the view, so it lets the view go.
        beaconManager.stopMonitoring(wildcardRegion)
        beaconManager.stopRangingBeacons(wildcardRegion)
        beaconManager.removeRangeNotifier(this)
        beaconManager.removeMonitorNotifier(this)
        super.onDetachedFromWindow()
    }
}
