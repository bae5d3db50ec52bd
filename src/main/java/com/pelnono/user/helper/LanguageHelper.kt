package com.pelnono.user.helper

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.pelnono.base.App
import com.pelnono.base.model.LanguageType
import com.pelnono.base.utils.LanguageUtil
import com.pelnono.user.R

/**
 * Language choice of the login and settings screens. The choice is kept under "language", the key
 * App reads at start, applied at once and the screen is made again in the new language.
 */
class LanguageHelper {

    fun chooseLanguage(activity: Activity) {
        val types = arrayOf(LanguageType.CHINESE, LanguageType.ENGLISH, LanguageType.FOLLOW_SYSTEM)
        val names = arrayOf(
            activity.getString(R.string.simplified_chinese),
            activity.getString(R.string.language),
            activity.getString(R.string.follow_system)
        )
        AlertDialog.Builder(activity)
            .setItems(names) { _, which -> changeLanguage(activity, types[which].language) }
            .show()
    }

    fun changeLanguage(activity: Activity, language: String) {
        App.instance.mmkv.encode("language", language)
        LanguageUtil.changeAppLanguage(activity.applicationContext, language)
        activity.recreate()
    }
}
