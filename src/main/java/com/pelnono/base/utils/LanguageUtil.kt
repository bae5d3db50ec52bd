package com.pelnono.base.utils

import android.content.Context
import android.content.res.Configuration
import com.pelnono.base.App
import com.pelnono.base.model.LanguageType
import java.util.Locale

/** The app language chosen in settings ("ch", "en" or "follow_system") applied to contexts and requests. */
object LanguageUtil {
    @JvmStatic
    fun localeOf(language: String): Locale = when (language) {
        LanguageType.CHINESE.language -> Locale.SIMPLIFIED_CHINESE
        LanguageType.ENGLISH.language -> Locale.ENGLISH
        else -> Locale.getDefault()
    }

    private fun storedLanguage(): String =
        App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
            ?: LanguageType.FOLLOW_SYSTEM.language

    /** The Accept-Language value for requests, e.g. "zh-CN" or "en". */
    @JvmStatic
    fun getAppLanguage(): String = localeOf(storedLanguage()).toLanguageTag()

    @JvmStatic
    fun languageIsEnglish(): Boolean = localeOf(storedLanguage()).language == Locale.ENGLISH.language

    /** A context whose resources use [language]. */
    @JvmStatic
    fun attachBaseContext(context: Context, language: String): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(localeOf(language))
        return context.createConfigurationContext(config)
    }

    /** Switches the application's resources to [language]. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun changeAppLanguage(context: Context, language: String) {
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(localeOf(language))
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
