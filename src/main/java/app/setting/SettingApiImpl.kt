package app.setting

import android.content.Context
import settingapi.ISettingApi

/**
 * Opens the settings screens (settings.navigation.SettingsNavigatorImpl); the Hilt component hands
 * it out as getSettingApiImpl().
 */
interface SettingApiImpl : ISettingApi {
    override fun openProposal(context: Context) = openFeedBack(context)

    fun openBlackList(context: Context)

    fun openFeedBackList(context: Context)

    fun openFeedBack(context: Context)

    fun openAbout(context: Context)

    fun openComplaintAndFeedback(context: Context)

    fun openGeneralSettings(context: Context)

    fun openComplaintList(context: Context)
}
