/*
 * Walks a new number from the launcher through registration and enterprise creation, then a second
 * new number that finds the enterprise by search and asks to join. registered drives sign-in, the
 * agreement and the nickname form up to the enterprise chooser. create drives the chooser's create
 * path through the name editor, the size picker and the industry picker, and returns the next
 * started intent. The Choreographer is paused before each test, and the dictionaries, MMKV,
 * sandbox and router are cleared afterwards.
 */
package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity
import com.pelnono.work.ui.activity.EnterpriseJoinResultActivity
import com.pelnono.work.ui.activity.EnterpriseRegisterInfoActivity
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.ci
import server.text
import start.StartHomeTest
import com.pelnono.work.ui.RegisterWalkTest.Companion.answer
import com.pelnono.work.ui.RegisterWalkTest.Companion.laidOut
import com.pelnono.work.ui.RegisterWalkTest.Companion.next
import com.pelnono.work.ui.RegisterWalkTest.Companion.open
import com.pelnono.work.ui.RegisterWalkTest.Companion.opened
import com.pelnono.work.ui.RegisterWalkTest.Companion.pause
import com.pelnono.work.ui.RegisterWalkTest.Companion.signInFromLauncher
import com.pelnono.work.ui.RegisterWalkTest.Companion.tap
import com.pelnono.work.ui.RegisterWalkTest.Companion.until
import com.pelnono.work.ui.RegisterWalkTest.Companion.views

/** A new number registers and creates an enterprise; another finds it and asks to join. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseCreateWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }

        /**
         * The store path the dictionaries are read from. It is emptied both before filling and
         * after each test, so only this class's entries are served.
         */
        const val DICTIONARIES = "root/dictionarie/getlist/v2"

        /** A new [phone] from the launcher: asked to register (an empty nickname refused), registered as [nick]; gives the enterprise chooser. */
        fun registered(phone: String, nick: String): ChooseLoginEnterpriseActivity {
            val login = signInFromLauncher(phone)
            // until { next() } waits for the next started intent, and open builds it. For a new
            // number that intent is expected to be the agreement.
            val agreement = open<Activity>(until { next() })
            (agreement as com.pelnono.agreement.ui.AgreementActivity).b.btnAgree.performClick()
            answer(login, agreement)
            val register = opened(EnterpriseRegisterInfoActivity::class.java)
            // Sending with the nickname still empty must show the format toast and start nothing,
            // which next() returning null confirms.
            register.getBottomToolBar()!!.btnActionListener!!()
            assertEquals(register.getString(com.pelnono.user.R.string.nickname_format_is_incorrect), ShadowToast.getTextOfLatestToast())
            assertNull(next())
            register.b.etNick.setText(nick)
            register.getBottomToolBar()!!.btnActionListener!!()
            return opened(ChooseLoginEnterpriseActivity::class.java)
        }
    }

    @Before
    fun framesAsTimeMoves() = ShadowChoreographer.setPaused(true)

    @After
    fun clearApp() {
        Backend.store.remove(Backend.store.list(DICTIONARIES))
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The server's industry (61 > 62) and staff size (71) dictionaries, the only ones it holds. */
    private fun dictionaries() {
        Backend.store.remove(Backend.store.list(DICTIONARIES))
        // parentId defaults to 0 for entries given no parent.
        fun d(id: Int, type: Int, name: String, parent: Int = 0) = JsonObject().apply {
            addProperty("id", id); addProperty("codeType", type); addProperty("name", name); addProperty("parentId", parent)
        }
        Backend.store.add(DICTIONARIES, JsonObject().apply {
            // All three entries go into one object under "list", stored as a single record at the
            // path.
            add("list", JsonArray().apply { add(d(61, 6, "IT")); add(d(62, 6, "Software", 61)); add(d(71, 7, "1-50")) })
        })
    }

    /** The chooser's "create": the agreement, then the form filled (name, size, industry) and sent; gives the home started. */
    private fun create(chooser: ChooseLoginEnterpriseActivity, name: String): Intent {
        tap(chooser, chooser.getString(R.string.enterprise_create))
        val agreement = open<Activity>(until { next() })
        (agreement as com.pelnono.agreement.ui.AgreementActivity).b.btnAgree.performClick()
        answer(chooser, agreement)
        val form = opened(com.pelnono.work.ui.activity.EnterpriseCreateActivity::class.java)
        try {
            // Waits for the starred name label. On timeout the error lists every shown TextView's
            // text, which tells a missing label from a changed one.
            until { views(laidOut(form)).any { it is TextView && it.text.toString() == "*" + form.getString(R.string.name_of_institution) }.takeIf { it } }
        } catch (e: AssertionError) {
            throw AssertionError("shown: " + views(laidOut(form)).filterIsInstance<TextView>().map { it.text }.toList())
        }

        tap(form, "*" + form.getString(R.string.name_of_institution))
        val edit = opened(com.pelnono.common.ui.CommonEditTextActivity::class.java)
        edit.findViewById<EditText>(com.pelnono.base.R.id.et_common_edit).setText(name)
        edit.bottomToolBar!!.btn.performClick()
        answer(form, edit)

        tap(form, "*" + form.getString(R.string.staff_size))
        val size = opened(com.pelnono.work.ui.activity.BusinessSizeActivity::class.java)
        // Waits for the size list to load, then taps its first entry, 71.
        until { size.adapter.list.takeIf { it.isNotEmpty() } }
        size.adapter.itemClickListener!!.invoke(size.window.decorView, size.adapter.list[0], 0)
        size.bottomToolBar!!.btnActionListener!!.invoke()
        answer(form, size)

        tap(form, "*" + form.getString(R.string.subordinate_to_the_industry))
        val industry = opened(com.pelnono.work.ui.activity.BusinessIndustryActivity::class.java)
        // Waits for the count text to contain "/1" before selecting all, so select-all acts on
        // entries already loaded.
        until { industry.b.tvSelectSize.text.takeIf { it.contains("/1") } }
        pause()
        industry.b.tvAllSelect.performClick()
        industry.bottomToolBar!!.btnActionListener!!.invoke()
        answer(form, industry)

        pause()
        form.bottomToolBar!!.btnActionListener!!.invoke()
        // The home's intent is returned without being built, so each caller decides whether to
        // open it.
        return until { next() }
    }

    @Test
    fun aNewNumberRegistersCreatesAnEnterpriseAndLandsOnItsHome() {
        dictionaries()
        val home = open<Activity>(create(registered("13900000501", "Ann"), "Orchard"))
        assertTrue(home is WorkHomeTabActivity)
        val table = BusinessUtil.instance.enterpriseTable!!
        assertEquals("Orchard", table.enterprise.name)
        assertEquals(App.instance.getUserInfo.id, table.enterprise.owner)
        assertEquals("Ann", App.instance.getUserInfo.nickName)
        // the size and industry picked on the form are the enterprise's
        val kept = Backend.store.list("enterprise/enterprise").single { it.ci("name")?.asString == "Orchard" }
        // Both values are read from JSON numbers that may carry ".0", for example "[62.0]". sizeId
        // is cut at the dot and ".0" is stripped from industryIds before comparing.
        assertEquals(listOf("71", "[62]"), listOf(kept.ci("sizeId").text()!!.substringBefore('.'), kept.ci("industryIds").toString().replace(".0", "")))
    }

    @Test
    fun aSecondNewNumberFindsTheEnterpriseByNameAndAsksToJoin() {
        dictionaries()
        // the first phone's home stays unopened: the second phone holds none of its screens. (In
        // this one process its chat socket would sign in late, with the key the app then holds, the
        // second number's or none, and the server's refusal (201) sends the app to the check-user screen.)
        create(registered("13900000502", "Bo"), "Quarry Works")
        // Clears the first number's saved data and user, so the second registration starts without
        // them.
        App.instance.mmkv.clearAll()
        App.instance.getUserInfo = com.pelnono.base.model.GetUserInfo()

        val chooser = registered("13900000503", "Cy")
        tap(chooser, chooser.getString(R.string.enterprise_join))
        val join = opened(com.pelnono.work.ui.activity.EnterpriseJoinActivity::class.java)
        join.findViewById<EditText>(R.id.edt_search_bar).setText("quarry")
        pause()
        join.findViewById<View>(R.id.search_click).performClick()
        until { join.adapter.list.takeIf { it.isNotEmpty() } }
        // The lowercase query still lists the enterprise under its stored name, and it is the only
        // match.
        assertEquals(listOf("Quarry Works"), join.adapter.list.map { it.name })
        tap(join, join.getString(R.string.to_join))
        val agreement = open<Activity>(until { next() })
        (agreement as com.pelnono.agreement.ui.AgreementActivity).b.btnAgree.performClick()
        answer(join, agreement)
        opened(EnterpriseJoinResultActivity::class.java)
        // single fails if this account applied twice or not at all.
        val asked = Backend.store.list("enterprise/userapply").single { it.ci("account")?.asString == "13900000503" }
        // Both ids are compared as strings, the listed enterprise's id against the application's
        // enterpriseId.
        assertEquals(join.adapter.list[0].id.toString(), asked.ci("enterpriseId")!!.asString)
    }

}
