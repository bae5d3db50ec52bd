/*
 * A settings screen for message alerts, with four alert switches and one offline push switch.
 * initView fills the alert switches from the stored alert config table and the offline push switch
 * from OfflinePushViewModel. Flipping an alert switch calls modifyAlertConfig. That asks
 * AlertConfigViewModel to apply the change; its callback then resets the switch if the outcome
 * differs, writes the value into the table and saves it. The offline push switch starts or stops
 * the beacon. Starting requires Android O or later and overlay permission, which is requested if
 * missing.
 */
package com.pelnono.imbase.ui.activity.personal

import android.os.Build
import android.os.Bundle
import android.widget.Switch
import androidx.activity.viewModels
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_zalratec.beacon.BeaconManageUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivitySettingMeassageBinding
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.viewmodel.AlertConfigViewModel
import com.pelnono.imbase.viewmodel.OfflinePushViewModel
import app.logging.Logger
import app.permission2.PermissionResultListener
import overlay.FfmpegSegmenter

class SettingMessageActivity : BaseBindActivity<ActivitySettingMeassageBinding>() {

    val viewModel: AlertConfigViewModel by viewModels()
    val offlinePushView by viewModels<OfflinePushViewModel>()
    override fun getLayoutId() = R.layout.activity_setting_meassage


    override fun bindEventListener() {
        // Each listener ignores isCheck and passes the switch itself, so modifyAlertConfig can
        // read its state and reset it. The key strings must match the branches in
        // modifyAlertConfig, or the stored table is not updated.
        b.receiveRow.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                modifyAlertConfig(
                    "NewAlert",
                    b.receiveRow.mSwitch!!
                )
            }
        })
        b.showRow.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                modifyAlertConfig(
                    "ShowDetails", b.showRow.mSwitch!!
                )
            }
        })
        b.voiceRow.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                modifyAlertConfig(
                    "VoiceAlert", b.voiceRow.mSwitch!!
                )
            }
        })

        b.vibrationRow.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                modifyAlertConfig(
                    "VibrationAlert", b.vibrationRow.mSwitch!!
                )
            }
        })

        // Turning the switch on starts the beacon; turning it off stops the beacon and records
        // offline push as unchecked.
        b.offlinePushRow.setOnSwitchChangResponse {
            Logger.logWarn("devtag", "onSwitchChangResponse $it")
            if (it) {
                startBeaconAction()
            } else {
                stopBeaCon()
            }
        }
    }

    /**
     * 开启Beacon
     */
    private fun startBeaconAction() {
        // Below Android O this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (FfmpegSegmenter.hasOverlayPermission(this)) {
                offlinePushView.startBeaconService(this)
            } else {
                // Without overlay permission, a toast is shown and the permission is requested.
                // The service starts only if the listener reports it was granted; a denial leaves
                // the beacon off.
                ToastUtils.error(com.pelnono.componet_zalratec.R.string.permission_window)
                FfmpegSegmenter.requestOverlayPermission(
                    this,
                    object : PermissionResultListener {
                        override fun permissionResult(isGranted: Boolean) {
                            if (isGranted) {
                                offlinePushView.startBeaconService(this@SettingMessageActivity)
                            }
                        }
                    })
            }

        }
    }

    private fun stopBeaCon() {
        BeaconManageUtils.getInstance().stopBeacon(this)
        // Records the unchecked state after stopping, so the next initView shows the switch off.
        offlinePushView.updateOfflinePushChecked(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.settings_notice)
        // The offline push state comes from its own view model, separate from the alert table.
        b.offlinePushRow.setSwitchCheck(offlinePushView.getOfflinePushType().isofflinePushChecked)

        val userConfig = MsgLogUtils.instance().getAlertConfigTable()

        // If there is no stored table, the alert switches keep their layout defaults and the
        // more-settings area is left as it is.
        userConfig?.run {
            b.receiveRow.setSwitchCheck(newAlert)
            b.showRow.setSwitchCheck(showDetails)
            b.voiceRow.setSwitchCheck(voiceAlert)
            b.vibrationRow.setSwitchCheck(vibrationAlert)
            // The extra settings are shown only while new alerts are on.
            b.llMoreSet.visibleOrGone(newAlert)
        }


    }

    fun modifyAlertConfig(key: String,
            v: Switch) {
        // isCheck is the value the setting ended with. For example, if the user turns voice on and
        // the change fails, isCheck is false and the switch is set back to off.
        viewModel.modifyAlertConfig(key, v.isChecked) { isCheck ->
            //修改失败状态，不成功，还原switcher的状态，不改变，会自动切换为变更的状态
            if (v.isChecked != isCheck) {
                v.isChecked = isCheck
            }

            // The table is read again for each result, and only the field matching key is changed.
            // An unmatched key changes no field, but the table is still saved.
            val userConfig = MsgLogUtils.instance().getAlertConfigTable()

            userConfig?.run {
                when (key) {
                    "VoiceAlert" -> {
                        voiceAlert = isCheck
                    }
                    "VibrationAlert" -> {
                        vibrationAlert = isCheck
                    }
                    "ShowDetails" -> {
                        showDetails = isCheck
                    }
                    "NewAlert" -> {
                        newAlert = isCheck
                        // Keeps the more-settings area in step with the confirmed new-alert value,
                        // not just the switch's raw toggle.
                        b.llMoreSet.visibleOrGone(newAlert)
                    }
                }
                // Saving is skipped when no table exists, so the result then only affects the
                // switch.
                MsgLogUtils.instance().saveAlertConfigTable()
            }
        }
    }
}
