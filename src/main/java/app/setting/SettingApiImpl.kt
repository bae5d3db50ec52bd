package app.setting

import android.content.Context

/**
 * Opens the settings screens (settings.navigation.SettingsNavigatorImpl); the Hilt component hands
 * it out as getSettingApiImpl().
 */
interface SettingApiImpl {
    fun openBlackList(context: Context)

    fun openFeedBackList(context: Context)

    fun openFeedBack(context: Context)

    fun openAbout(context: Context)

    fun openComplaintAndFeedback(context: Context)

    fun openGeneralSettings(context: Context)

    fun openComplaintList(context: Context)
}
