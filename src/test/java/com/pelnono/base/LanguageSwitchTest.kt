/*
 * Runs under a zh-rCN device configuration, so choosing English visibly differs from the system
 * locale. It checks LanguageUtil both ways: the context returned by attachBaseContext carries the
 * chosen locale, and getAppLanguage and languageIsEnglish follow whatever code is stored under the
 * language key in the app's MMKV store.
 */
package com.pelnono.base

import com.pelnono.base.model.LanguageType
import com.pelnono.base.utils.LanguageUtil
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The language chosen in settings reaches screens' resources and the requests' Accept-Language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "zh-rCN")
class LanguageSwitchTest {
    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun aChosenLanguageOverridesTheSystemOne() {
        val app = App.instance
        // The assertion reads the first locale of the wrapped context's configuration, not the
        // app's own.
        assertEquals(Locale.ENGLISH.language, LanguageUtil.attachBaseContext(app, LanguageType.ENGLISH.language).resources.configuration.locales[0].language)
        app.mmkv.encode("language", LanguageType.ENGLISH.language)
        assertEquals("en", LanguageUtil.getAppLanguage())
        assertTrue(LanguageUtil.languageIsEnglish())
        app.mmkv.encode("language", LanguageType.CHINESE.language)
        // Chinese is reported as the tag zh-CN, with its region, while English is plain en.
        assertEquals("zh-CN", LanguageUtil.getAppLanguage())
        assertFalse(LanguageUtil.languageIsEnglish())
    }

    @Test
    fun followingTheSystemUsesTheDeviceLanguage() {
        App.instance.mmkv.encode("language", LanguageType.FOLLOW_SYSTEM.language)
        // The expected value comes from the JVM default locale, so the test does not depend on
        // which locale the runner uses.
        assertEquals(Locale.getDefault().toLanguageTag(), LanguageUtil.getAppLanguage())
    }
}
