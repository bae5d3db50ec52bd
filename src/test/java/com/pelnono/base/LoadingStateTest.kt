/*
 * Opens a minimal bound screen so a loading dialog has a current activity to attach to. It then
 * sends two requests through subscribeBy with isShowLoading on. Each request is a PublishSubject,
 * so the test decides exactly when the answer or the error arrives and can check the dialog in
 * between. Schedulers are trampolined before each test, and all screens are finished afterwards.
 */
package com.pelnono.base

import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.HttpResult
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.LoadingDialog
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A request made with the loading box shows it over the top screen until the answer or the failure arrives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoadingStateTest {
    /**
     * Smallest concrete BaseBindActivity: a stock recycler-view layout with the new-message alert
     * turned off.
     */
    class Screen : BaseBindActivity<LayoutRecyclerviewBinding>() {
        override fun getLayoutId() = R.layout.layout_recyclerview
        override fun supportNewMessageAlert() = false
    }

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theLoadingBoxStaysUntilTheAnswerOrTheFailure() {
        // setup() takes the screen through create, start and resume, so it is the current activity
        // when the box is shown.
        Robolectric.buildActivity(Screen::class.java).setup()
        val heard = mutableListOf<String>()
        // Each entry ends one request: the first emits a 200 result and completes, the second
        // fails with an IOException.
        for (end in listOf<(PublishSubject<HttpResult<String>>) -> Unit>(
            { it.onNext(HttpResult(200, true, null, "done", 0)); it.onComplete() },
            { it.onError(IOException("reset")) })) {
            val request = PublishSubject.create<HttpResult<String>>()
            request.subscribeBy(onResponse = { heard += it }, onFailure = { heard += "failed" }, isShowLoading = true)
            // The latest dialog is read right after subscribing, before any answer, so it must be
            // the box this subscription opened.
            val box = ShadowDialog.getLatestDialog()
            assertTrue(box is LoadingDialog && box.isShowing)
            end(request)
            assertFalse(box.isShowing)
        }
        // Only the success data and the failure marker are recorded, in the order the two endings
        // ran.
        assertEquals(listOf("done", "failed"), heard)
    }
}
