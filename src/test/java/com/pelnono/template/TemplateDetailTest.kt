/*
 * Registers a detail handler under the id NAMES, opens the common detail screen with a config
 * carrying that id and two names, and checks that the handler's rows appear and that a tap reaches
 * the handler. Registration comes first, so the handler is in place when the screen is built. Data
 * flows from the config's extraData through requestDetailData into the view model, then through
 * composeViewCreate into one row per name.
 */
package com.pelnono.template

import android.content.Intent
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.lib_template.R
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import com.pelnono.template.utils.TemplateScanResultListener
import com.pelnono.work.WorkApp
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import template.item.DetailItemFactory
import templatedetail.CommonDetailHandler

/** The template detail screen: the handler registered for the config's id loads and composes its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class TemplateDetailTest {
    @After
    fun reset() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    /**
     * Extras of the clicked rows, in click order. JUnit makes a new instance for each test, so the
     * list starts empty.
     */
    private val tapped = ArrayList<String>()

    private inner class NamesHandler : CommonDetailHandler<Any?>() {
        override fun initId() = "NAMES"

        // Loads synchronously by copying the config's extra data into the view model. Nothing is
        // left running to cancel, so an empty disposable is returned.
        override fun requestDetailData(data: TemplateConfig<Any?>, viewModel: CommonDetailViewModel<Any?>): Disposable {
            viewModel.data.value = data.extraData
            return Disposables.empty()
        }

        // Expects a list: other data throws ClassCastException, and a null name fails on !!. Each
        // name becomes a row titled with it, and a click on that row records the row's extra.
        override fun composeViewCreate(data: Any?, observableList: ObservableList<ItemCommonDetailViewModel>, viewModel: CommonDetailViewModel<*>) {
            (data as List<*>).forEach { name ->
                observableList.add(DetailItemFactory().create(mapOf("title" to name!!))
                    .withItemClick { tapped.add(it.extra.get() as String) })
            }
        }
    }

    @Test
    fun registeredHandlerFillsTheRowsAndATapReachesIt() {
        TemplateScanResultListener(CommonBusniessMapScanner.INSTANCE).onScanReusltLisener("NAMES", NamesHandler())
        val config = TemplateConfig.build().setId("NAMES").setTitle("Names").setExtraData(arrayListOf("Ann", "Bo")).get()
        val intent = Intent(App.instance, CommonDetailActivity::class.java).putExtra("config", config)
        val activity = Robolectric.buildActivity(CommonDetailActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rv_common_detail)
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Position 1 is the second name, so the row's extra must carry its title, "Bo".
        assertEquals(listOf("Bo"), tapped)
    }
}
