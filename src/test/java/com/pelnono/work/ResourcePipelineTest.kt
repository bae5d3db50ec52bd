package com.pelnono.work

import android.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resources that aapt builds (app, AppCompat) load under Robolectric with the app's theme. */
@RunWith(RobolectricTestRunner::class)
class ResourcePipelineTest {
    @Test
    fun appThemeInflatesAppCompatViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        assertEquals("Work", context.getString(R.string.app_name))
        Toolbar(context).title = context.getString(R.string.app_name)
    }
}
