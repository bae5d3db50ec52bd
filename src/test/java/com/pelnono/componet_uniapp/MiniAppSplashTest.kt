package com.pelnono.componet_uniapp

import android.widget.FrameLayout
import android.widget.TextView
import app.splash.SplashLayoutProvider
import com.pelnono.componet_uniapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash a mini program opens with (the host SDK adds it to its root and asks to close it). */
@RunWith(RobolectricTestRunner::class)
class MiniAppSplashTest {
    @Test
    fun theSplashShowsTheAppletsLabelAndClosesFromTheRoot() {
        val context = RuntimeEnvironment.getApplication()
        val provider = SplashLayoutProvider()
        val root = FrameLayout(context)
        val splash = provider.getSplashView(context, "__UNI__1EBA8C3") as FrameLayout
        root.addView(splash)
        assertEquals(context.getString(R.string.hg_applets), (splash.getChildAt(0) as TextView).text.toString())
        provider.onCloseSplash(root)
        assertEquals(0, root.childCount)
    }
}
