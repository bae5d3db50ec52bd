package com.pelnono.user.helper

import android.app.Activity
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.utils.LanguageUtil

/**
 * Language choice of the login and settings screens: the language screen. The choice is kept under
 * "language", the key App reads at start, applied at once and the screen is made again in the new language.
 */
class LanguageHelper {

    /** Opens the language screen (ChooseLanguageActivity), where a tap switches the language. */
    fun chooseLanguage(activity: Activity) {
        AppRouter.openChooseLanguage()
    }

    fun changeLanguage(activity: Activity, language: String) {
        App.instance.mmkv.encode("language", language)
        LanguageUtil.changeAppLanguage(activity.applicationContext, language)
        activity.recreate()
    }
}
