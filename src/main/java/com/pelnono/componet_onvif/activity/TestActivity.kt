/*
 * Starts a device task from a test screen: a button click builds a device entity with a fixed
 * host, user and service URL, then starts OnvifTask with that entity, the activity and a logging
 * callback.
 */
package com.pelnono.componet_onvif.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.logging.Logger
import com.pelnono.componet_onvif.R
import device.entity.DeviceEntity2
import task.OnvifTask

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        findViewById<Button>(R.id.btn_getImageSettings).setOnClickListener { connectDevice(this, it) }
    }

    /**
     * Every click makes a fresh entity and its own task. apply fills serviceUrl before the task
     * receives the entity.
     */
    private fun connectDevice(context: Context, view: View) {
        val deviceBean = DeviceEntity2("192.168.101.101", "admin", "<password>").apply {
            serviceUrl = "http://192.168.101.101/onvif/device_service"
        }
        OnvifTask(deviceBean, context, ResultLogger.instance).start()
    }

    private object ResultLogger {
        val instance: (Boolean, DeviceEntity2, String) -> Unit = { isSuccess, deviceBean, msg ->
            logResult(isSuccess, deviceBean, msg)
        }

        /**
         * Both outcomes log at warning level under the tag sgl, and only the failure line carries
         * msg.
         */
        private fun logResult(isSuccess: Boolean, deviceBean: DeviceEntity2, msg: String) {
            if (isSuccess) {
                Logger.logWarn("sgl", "成功")
            } else {
                Logger.logWarn("sgl", "失败$isSuccess ${msg}")
            }
        }
    }
}
