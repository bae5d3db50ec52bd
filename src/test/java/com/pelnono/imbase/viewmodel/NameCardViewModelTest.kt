/*
 * Adds a name card through NameCardViewModel and waits for the id it reports. It then loads the
 * card list and looks for that id with the same name.
 */
package com.pelnono.imbase.viewmodel

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imbase.model.NameCardModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Name cards through NameCardViewModel: an added card comes back in the user's card list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NameCardViewModelTest {

    @Before
    fun setUp() { testApp() }

    @After
    fun tearDown() = AppSandbox.clearInstance()

    /**
     * Polls [value] every 20 ms with the main looper idled, for at most ten seconds; a null return
     * makes the !! below fail.
     */
    private fun <T> settle(value: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value()
    }

    @Test
    fun anAddedCardIsListed() {
        val viewModel = NameCardViewModel()
        viewModel.addCard(NameCardModel().apply { name = "Lin at Harbour" })
        val id = settle { viewModel.addedId.value }!!
        // Loading starts only after addedId is set, so the list is read after the add has
        // completed.
        viewModel.loadCardList()
        val cards = settle { viewModel.cardList.value }!!
        assertTrue(cards.any { it.id == id && it.name == "Lin at Harbour" })
    }
}
