/*
 * Checks on a plain activity that SearchAddressActivity.startActivityForResult always starts the
 * search with request code 9919 and passes the caller's own code as the "from" extra. It also
 * checks that TdtMapListener.startLocation, with no fix available, calls its failure callback once
 * and its success callback never.
 */
package com.pelnono.location

import android.app.Activity
import android.app.Application
import com.pelnono.componet_uniapp.TdtMapListener
import com.pelnono.location.ui.SearchAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Picking an address: the search answers every caller under 9919, and locating without a fix fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressPickingTest {

    @Test
    fun searchAnswersUnder9919AndLocatingWithoutAFixFails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        SearchAddressActivity.startActivityForResult(activity, 71)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(9919, started.requestCode)
        // The caller's 71 arrives as "from"; the 0 default would show if the extra were missing.
        assertEquals(71, started.intent.getIntExtra("from", 0))

        var failed = 0
        var found = 0
        TdtMapListener(activity, { found++ }, { failed++ }).startLocation()
        assertEquals(1, failed)
        assertEquals(0, found)
    }
}
