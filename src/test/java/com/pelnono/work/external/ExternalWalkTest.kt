/*
 * Walks external-contact jobs across several screens, starting from the contact list, for user 102
 * as the owner of a certified enterprise, against the Backend server and the Room database. Each
 * walk opens a screen with the intent the previous screen started, so the extras go along the same
 * way, and it hands each result back with receiveResult on the caller's shadow. Contacts come from
 * Backend.store through fetchExternalList into the database, and the assertions check both the
 * server records and the stored rows. After each test the database, the enterprise table, the MMKV
 * store and the sandbox are cleared.
 */
package com.pelnono.work.external

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.ui.ExternalAddByHandActivity
import com.pelnono.work.external.ui.ExternalAddRouterActivity
import com.pelnono.work.external.ui.ExternalListActivity
import com.pelnono.work.external.ui.ExternalManageListActivity
import com.pelnono.work.external.ui.ExternalSetManageActivity
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** External contact jobs walked from the contact list of a certified enterprise's owner, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ExternalWalkTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun ownerOfACertifiedEnterprise() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 102; account = "ext_walker"; enterpriseId = 9 }
        // The owner id matches the signed-in user, and certifiedStatus 1 marks the enterprise as
        // certified.
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable().apply { enterprise.owner = 102; enterprise.certifiedStatus = 1 })
    }

    @After
    fun clearApp() {
        // Closing the database sits in try so that the resets in finally run even if exit throws.
        try { EnterpriseDb.instance().exit() } finally {
            BusinessUtil.getInstance().setEnterpriseTable(null)
            App.instance.mmkv.clearAll()
            AppSandbox.clearInstance()
        }
    }

    /**
     * Fifty rounds of draining the main looper with 20 ms sleeps give background network and
     * database work time to post back.
     */
    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Room refuses the main thread; get blocks until the block is done and rethrows its failure.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    @Test
    fun aContactAddedByHandFromTheListsAddEntryIsKeptAndTheRouterCloses() {
        val list = open(ExternalListActivity::class.java, Intent(App.instance, ExternalListActivity::class.java))
        // The list's add entry is invoked directly with the add-contact label and opens the router
        // for a result.
        list.bottomToolBar!!.itemClickListener!!.invoke(View(list), BottomMenuEntity(R.string.iconfont_add_member, R.string.add_external_contacts), 0)
        val toRouter = shadowOf(list).nextStartedActivityForResult
        val router = open(ExternalAddRouterActivity::class.java, toRouter.intent)
        router.b.externalAddByhandLlyt.performClick()
        val toForm = shadowOf(router).nextStartedActivityForResult
        val form = open(ExternalAddByHandActivity::class.java, toForm.intent)
        fun type(cell: View, text: String) {
            cell.performClick()
            val editor = shadowOf(form).nextStartedActivityForResult
            shadowOf(form).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("extra_content", text))
        }
        // The cell bound as cellPhone gets the name and cellEmail gets the mobile, as the server
        // assertions read them back.
        type(form.binding.cellPhone, "Kai")
        type(form.binding.cellEmail, "13800000066")
        form.bottomToolBar!!.btnActionListener!!.invoke()
        settle()
        // Passes on whatever code and intent the form set; the router is expected to finish with
        // RESULT_OK once the form has saved.
        shadowOf(router).receiveResult(toForm.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        assertTrue(Backend.store.all().any { it.ci("mobile").text() == "13800000066" && it.ci("name").text() == "Kai" })
        assertTrue(offMain { EnterpriseDb.instance().externalDao().findAll() }.any { it.name == "Kai" })
        assertEquals(Activity.RESULT_OK, shadowOf(router).resultCode)
        assertTrue(router.isFinishing)
    }

    @Test
    fun aContactsManageActionOpensTheMembersWhoMayChatWithIt() {
        // the contact is the server's: the list fetches it into the database as it opens
        Backend.store.add("enterprise/externalcontact", Gson().fromJson(
            "{\"name\":\"Customer 71\",\"customerStatus\":1,\"groupId\":0,\"customerManages\":[{\"userId\":7,\"type\":0},{\"userId\":8,\"type\":1}]}",
            JsonObject::class.java))
        ExternalViewModel().fetchExternalList()
        settle()
        val list = open(ExternalListActivity::class.java, Intent(App.instance, ExternalListActivity::class.java))
        val row = list.adapter.list.single { it.name == "Customer 71" }
        // The item_action id sends the click to the row's action sheet; its manage entry is found
        // by label and opens the manage screen.
        list.adapter.itemClickListener!!.invoke(View(list).apply { id = R.id.item_action }, row, list.adapter.list.indexOf(row))
        val sheet = shadowOf(App.instance).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_pop_menus)
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        sheet.layout(0, 0, 480, sheet.measuredHeight)
        (0 until sheet.childCount).map { sheet.getChildAt(it) as TextView }.single { it.text == list.getString(R.string.external_action_manage) }.performClick()

        val manage = open(ExternalSetManageActivity::class.java, shadowOf(list).nextStartedActivity)
        // The manager entry must list only type-0 manager 7, not collaborator 8.
        manage.b.externalManager.performClick()
        val managers = open(ExternalManageListActivity::class.java, shadowOf(manage).nextStartedActivity)
        assertEquals(listOf(7L), managers.adapter.list.map { it.userId })
    }
}
