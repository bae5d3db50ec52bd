/*
 * Holds the workbench's single shared helper, which launches uni mini apps through DCUniMPSDK and
 * opens native and web screens for them. It also pushes JSON events back to the running mini app
 * on the "msg" channel. getAppType maps a known app id to the type code that startMiniApp switches
 * on, so the two must be kept in step. Location results come in through a lazily built
 * TdtMapListener tied to the top activity and go out as action 3 events, while Wi-Fi info goes out
 * as action 2. reset swaps in a fresh ValueHolder.
 */
package com.pelnono.componet_uniapp.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.entity.WifiModel
import com.pelnono.base.utils.WifiUtil
import com.pelnono.base.webview.WebActivity
import com.pelnono.componet_uniapp.R
import com.pelnono.componet_uniapp.TdtMapListener
import com.pelnono.componet_uniapp.base.BaseMiniAppActivity
import com.pelnono.location.model.tdt.LocationResult
import com.pelnono.location.ui.HistoryAddressActivity
import com.pelnono.work.ui.activity.EnterpriseManageActivity
import io.dcloud.feature.sdk.DCUniMPSDK
import app.logging.Logger
import org.json.JSONObject
import java.net.URLEncoder
import app.splash.SplashLayoutProvider
import app.chat.util.AppId
import app.chat.util.LocationInfo
import app.chat.util.ValueHolder

class WorkBenchUtils {

    companion object {

        /**
         * SingletonHolder is a Kotlin object, so its instance is created on first access and
         * shared by every caller.
         */
        val instance: WorkBenchUtils = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = WorkBenchUtils()
    }


    /**
     * Any id not listed falls through to 10000, which lands in startMiniApp's else branch, where
     * the given url and arguments are passed through unchanged.
     */
    fun getAppType(appid: String): Int {
        when (appid) {
            "__UNI__D3499C2" -> return 1
            "__UNI__837945D" -> return 2
            "__UNI__1EBA8C3" -> return 3
            "__UNI__115859B" -> return 4
        }
        return 10000
    }


    /**
     * A new list is built on each call, so a caller that changes it does not affect later calls.
     */
    fun manageableAppIds(): ArrayList<String> {
        return arrayListOf(
            AppId.BUSSNISS_CARD.value(),
            AppId.EXTERNAL_CONTACTS.value(),
            AppId.PROPERTY_MANAGEMENT_PERSONNEL.value(),
            AppId.WORK_INNER.value(),
            AppId.SMART_DEVICE_WORK.value()
        )
    }


    fun mapListener(): TdtMapListener? = locationListener

    /**
     * Evaluated once, on first mapListener call, against the top activity at that moment;
     * if none exists, the cached null is returned from then on.
     */
    private val locationListener: TdtMapListener? by lazy {
        val topActivity = AppManager.instance().getTopActivity()
        topActivity?.let {
            it.let {
                return@lazy TdtMapListener(
                    it, this::onLocationResult,
                    this::onLocationFail
                )
            }
        }


    }

    /**
     * type selects the default app id used when url is null, and also whether the caller's
     * arguments or a fresh token-only JSONObject is passed to the SDK.
     */
    fun startMiniApp(activity: Activity, type: Int, url: String?, arguments: JSONObject) {
        val getUserInfo = App.instance.getUserInfo
        val info = getUserInfo
        when (type) {
            1 -> {
                //无需token
                DCUniMPSDK.getInstance()
                    .startApp(activity, if (url == null) "__UNI__D3499C2" else url,
                        SplashLayoutProvider::class.java,
                        arguments
                    )
            }
            2 -> {
                DCUniMPSDK.getInstance()
                    .startApp(activity, if (url == null) "__UNI__837945D" else url,
                        SplashLayoutProvider::class.java,
                        arguments
                    )
            }
            3 -> {
                // Types 3 and 4 drop the caller's arguments and send only the token, which is the
                // text after the last space of the key. For example, "Bearer abc" gives "abc", and
                // a key with no space is kept whole because lastIndexOf returns -1.
                val args = JSONObject()
                args.put(
                    "token",
                    info.key.substring(info.key.lastIndexOf(" ") + 1, info.key.length)
                )
                DCUniMPSDK.getInstance()
                    .startApp(activity, if (url == null) "__UNI__1EBA8C3" else url,
                        SplashLayoutProvider::class.java,
                        args
                    )
            }
            4 -> {
                val args = JSONObject()
                args.put(
                    "token",
                    info.key.substring(info.key.lastIndexOf(" ") + 1, info.key.length)
                )
                DCUniMPSDK.getInstance()
                    .startApp(activity, if (url == null) "__UNI__115859B" else url,
                        SplashLayoutProvider::class.java,
                        args
                    )
            }
            else -> {
                DCUniMPSDK
                    .getInstance()
                    .startApp(
                        activity,
                        url,
                        SplashLayoutProvider::class.java,
                        arguments
                    )
            }
        }
    }


    /**
     * Base64 output can contain '+', '/' and '=', which have special meaning in a URL query, so
     * the URL encoding step is needed for the token to survive intact.
     */
    fun openWebWithToken(activity: Context) {
        // Base64.NO_WRAP keeps the encoded token on one line; it is url-encoded before joining the
        // url.
        val substring = App.instance.getUserInfo.key.replace("Bearer ", "")
        //Base64编码
        val base64Encoded = Base64.encodeToString(
            substring.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
        val strBase64 = URLEncoder.encode(base64Encoded, "UTF-8")
        Logger.logWtf("strBase64")
        // The token and env sit after the '#', in the fragment part of the URL rather than in a
        // server query string.
        val url =
            StoragePaths.webUrl() + "#/?token=" + strBase64 + "&env=" + StoragePaths.env()
        WebActivity.startActivity(
            activity,
            "",
            url,
            0,
            true
        )
    }


    //清空
    fun reset() {
        // Replacing the holder discards every value stored in the previous one.
        helper = ValueHolder()
    }

    private var helper = ValueHolder()


    fun sendWifiInfo(activity: Activity) {
        // When no Wi-Fi data can be read, a default WifiModel is serialised instead, so the mini
        // app still receives an event.
        val wifiModel = WifiUtil.instance.tryGetWifiMac(activity) ?: WifiModel()
        val info = wifiModel.toJson()
        try {
            val jsonObject = JSONObject()
            // Action 2 marks the event as Wi-Fi data, and param holds the serialised model.
            jsonObject.put("action", 2)
            jsonObject.put("desc", "wifi")
            jsonObject.put("param", info)
            DCUniMPSDK.getInstance().sendUniMPEvent("msg", jsonObject)
        } catch (e: java.lang.Exception) {
            Logger.logWtf("e.message")
        }
    }

    /** The mini app asked for the enterprise's info: the enterprise's own screen opens. */
    fun openEnterpriseInfo(activity: Activity) {
        EnterpriseManageActivity.startActivity(activity)
    }

    /** 选择位置: the mini app asked for an address; the address picker opens for it. */
    fun selectMapLocation(activity: Activity) {
        HistoryAddressActivity.startActivity(activity)
    }

    /**
     * A failed lookup is only logged, and no event is sent to the mini app.
     */
    private fun onLocationFail() {
        Logger.logWtf("locationFail")
    }

    private fun onLocationResult(aMapLocation: LocationResult) {
        val address = LocationInfo()
        val component = aMapLocation.addressComponent?.address
        // The component's address is preferred, and the formatted address is used when it is null
        // or empty, since TextUtils.isEmpty treats both cases as empty.
        address.setAddress(if (TextUtils.isEmpty(component)) aMapLocation.formatted_address else component)
        val toJson = address.toJson()
        try {
            val jsonObject = JSONObject()
            // Action 3 marks a location event, and desc is the localized location_info string.
            jsonObject.put("action", 3)
            jsonObject.put("desc", App.instance.getString(R.string.location_info))
            jsonObject.put("param", toJson)
            DCUniMPSDK.getInstance().sendUniMPEvent("msg", jsonObject)
        } catch (e: java.lang.Exception) {
            Logger.logWtf(e.message)
        }
    }


}
