package settingapi

import android.content.Context

/** Opens the setting pages. */
interface ISettingApi {
    fun openProposal(context: Context)
}
