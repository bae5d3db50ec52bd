/*
 * Starts ChooseLoginEnterpriseActivity with a login answer that lists two enterprise identities,
 * checks the order and type the adapter gives them, then taps the one the user does not own. The
 * signed-in user id 7 is compared with each enterprise's owner. The tap fills the screen's
 * RegisterEnterpriseModel and starts the agreement screen for a result instead of entering the
 * enterprise.
 */
package com.pelnono.work.ui

import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.model.entity.BusinessModel
import com.pelnono.work.model.entity.EnterpriseLoginBean
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity
import com.pelnono.work.ui.activity.EnterpriseAgreementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Choosing the enterprise to enter: own enterprises come first, and a first-time pending membership goes back through the agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ChooseLoginEnterpriseScreenTest {

    @After
    fun reset() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    /**
     * Builds one identity: an enterprise with its owner, and this user's personnel entry with the
     * given status and the signed-in account's mobile.
     */
    private fun bean(name: String, id: Long, owner: Long, status: Int) = EnterpriseLoginBean().apply {
        enterprise = BusinessModel().apply { this.name = name; this.id = id; this.owner = owner }
        personnel = PersonnelsBean().apply { this.status = status; mobile = "13900000051" }
    }

    @Test
    fun ownFirstAndAPendingOneGoesThroughTheAgreement() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "13900000051"; preDbAccount = "13900000051" }
        // The answer lists the non-owned enterprise first (id 5, owner 1, status 1) and the owned
        // one second (id 6, owner 7, status 2).
        val entity = EnterpriseLoginEntity().apply { enterpriseIdentitys = arrayListOf(bean("Other", 5, 1, 1), bean("Mine", 6, 7, 2)) }
        val intent = Intent(App.instance, ChooseLoginEnterpriseActivity::class.java).putExtra("data", entity)
        val screen = Robolectric.buildActivity(ChooseLoginEnterpriseActivity::class.java, intent).setup().get()
        // The owned enterprise moves to the front with type 99, and the other keeps type 0.
        assertEquals(listOf("Mine" to 99, "Other" to 0), screen.adapter.list.map { it.enterprise!!.name to it.type })

        // Tapping position 1, the enterprise with personnel status 1, copies its id 5 into the
        // model with joinType 0 and the signed-in account.
        screen.adapter.itemClickListener!!.invoke(screen.window.decorView, screen.adapter.list[1], 1)
        assertEquals(5L, screen.registerEnterpriseModel.enterpriseId)
        assertEquals(0, screen.registerEnterpriseModel.joinType)
        assertEquals("13900000051", screen.registerEnterpriseModel.account)
        // The agreement screen is started for a result rather than entering the enterprise
        // directly.
        val agreement = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnterpriseAgreementActivity::class.java.name, agreement.intent.component?.className)
    }
}
