package com.pelnono.work.auth

import android.app.Activity
import android.content.Intent
import com.pelnono.base.AppSandbox
import com.pelnono.work.auth.activity.OtherManageAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnono.work.WorkApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The other-manage authorisation screen shows its permission row and hands the chosen ids back.
 * Its base is a Hilt entry point (the component hands it its adapter), so it runs under WorkApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class OtherManageAuthTest {

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun turningTheRowOffAndConfirmingReturnsNoIds() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherManageAuthActivity::class.java)
            .putExtra("extra_data_list", arrayListOf(1406))
        val screen = Robolectric.buildActivity(OtherManageAuthActivity::class.java, intent).setup().get()
        val row = screen.permissionAdapter.list.single()
        assertEquals(true, row.styleSwitchDefault)

        row.styleSwitchDefault = false
        screen.permissionAdapter.onClickAction!!.invoke(row)
        screen.bottomToolBar!!.btnActionListener!!.invoke()

        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(arrayListOf<Int>(), result.resultIntent.getSerializableExtra("extra_data_list"))
    }
}
