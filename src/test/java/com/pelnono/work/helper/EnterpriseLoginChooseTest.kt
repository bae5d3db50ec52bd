/*
 * Calls EnterpriseLoginHelper.goChooseLoginFn twice on one RegisterEnterpriseModel, first with a
 * login answer that holds a key and then with an empty one, and reads back the model fields and
 * the started intent. A bare Activity is the caller, because its Robolectric shadow records the
 * launched intent so the test can inspect it.
 */
package com.pelnono.work.helper

import android.app.Activity
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** After an enterprise login the user picks the enterprise: the login answer opens the chooser and fills the shared model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EnterpriseLoginChooseTest {

    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theLoginAnswerOpensTheChooserWithTheKeyOrTheTypedCode() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val model = RegisterEnterpriseModel()

        val withKey = EnterpriseLoginEntity().apply { key = "k1"; accountNickname = "Ann" }
        // With a key, codeType becomes 1 and the key replaces the typed code; the nickname and the
        // phone number are copied into the model too.
        EnterpriseLoginHelper.goChooseLoginFn(activity, "13800000000", "typed", withKey, model)
        assertEquals(1, model.codeType)
        assertEquals("k1", model.code)
        assertEquals("Ann", model.userName)
        assertEquals("13800000000", model.account)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChooseLoginEnterpriseActivity::class.java.name, opened.component?.className)
        // The "data" extra is the login answer with the phone number written into its account.
        assertEquals("13800000000", (opened.getSerializableExtra("data") as EnterpriseLoginEntity).account)

        // With no key the same model switches to codeType 0, keeps the typed code and overwrites
        // the earlier nickname with an empty name.
        EnterpriseLoginHelper.goChooseLoginFn(activity, "13800000000", "typed", EnterpriseLoginEntity(), model)
        assertEquals(0, model.codeType)
        assertEquals("typed", model.code)
        assertEquals("", model.userName)
    }
}
