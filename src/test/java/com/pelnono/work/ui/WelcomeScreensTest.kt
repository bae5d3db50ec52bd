/*
 * Starts each welcome screen with no intent, taps one row, and pops the next started intent off
 * that screen's shadow to check which activity the row asked for; nothing is launched for real.
 * Each screen has its own shadow, so the two checks do not share a queue.
 */
package com.pelnono.work.ui

import com.pelnono.base.AppSandbox
import com.pelnono.security.ModifySecurityPswActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseStaffAddMenuActivity
import com.pelnono.work.ui.activity.WelcomeCreateActivity
import com.pelnono.work.ui.activity.WelcomeJoinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The welcome screens after creating or joining an enterprise: each row opens its next screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class WelcomeScreensTest {

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun creatorInvitesStaffAndMemberReachesThePasswordThroughTheEntryPoint() {
        val created = Robolectric.buildActivity(WelcomeCreateActivity::class.java).setup().get()
        created.b.llItemInviteStaff.performClick()
        // The test fails here if the tap started nothing, because the intent is then null.
        val invite = shadowOf(created).nextStartedActivity
        assertEquals(EnterpriseStaffAddMenuActivity::class.java.name, invite.component?.className)

        // Built in the same test as the first screen; its started-activity queue is separate from
        // the create screen's.
        val joined = Robolectric.buildActivity(WelcomeJoinActivity::class.java).setup().get()
        joined.b.llItemLoginPwd.performClick()
        assertEquals(ModifySecurityPswActivity::class.java.name, shadowOf(joined).nextStartedActivity.component?.className)
    }
}
