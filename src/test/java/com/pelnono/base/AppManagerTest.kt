/*
 * Opens two distinct screen subclasses and checks that AppManager reports the last one opened as
 * top. finishOthersByName must close only the unnamed screen, and finishAll must close the rest
 * and empty its list. Teardown calls finishAll before clearing the App holder, so no screen
 * carries into another test.
 */
package com.pelnono.base

import com.pelnono.base.common.AppManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AppManager keeps the open base screens in order and closes them on request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppManagerTest {
    /**
     * These are two classes only so that the manager can tell the screens apart by class and by
     * class name.
     */
    class FirstScreen : BaseBindScreenTest.ListScreen()
    class SecondScreen : BaseBindScreenTest.ListScreen()

    @After
    fun reset() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theLastOpenedScreenIsOnTopAndFinishAllClosesEveryOne() {
        val first = Robolectric.buildActivity(FirstScreen::class.java).setup().get()
        val second = Robolectric.buildActivity(SecondScreen::class.java).setup().get()
        val manager = AppManager.instance()
        assertSame(second, manager.topActivity)
        assertTrue(manager.containsActivityClass(FirstScreen::class.java))
        // Finishes every screen except those with this class name, so only first should be
        // finishing.
        manager.finishOthersByName(SecondScreen::class.java.name)
        assertTrue(first.isFinishing)
        assertFalse(second.isFinishing)
        assertSame(second, manager.topActivity)
        manager.finishAll()
        assertTrue(second.isFinishing)
        assertTrue(manager.getActivityList().isEmpty())
    }
}
