/*
 * Unit checks of PopShareModel: how a fresh model and one with shareTimeType 1 report their end
 * time, and that a model with no password flag gives no password text.
 */
package com.pelnono.work.zenrezo

import com.pelnono.work.zenrezo.model.entity.PopShareModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PopShareModelTest {

    @Test
    fun shareTimeRules() {
        val model = PopShareModel()
        model.setEndTime(1000L)
        // type 0 ("one week") ignores a stored end time and counts a week from now
        val before = System.currentTimeMillis()
        // The bound is 7 × 24 × 3600 × 1000 = 604,800,000 ms after a time read before the getter
        // runs, so the stored 1000 cannot have been returned.
        assertTrue(model.getEndTime() >= before + 7L * 24 * 3600 * 1000)
        model.shareTimeType = 1
        model.setEndTime(1000L)
        assertEquals(1000L, model.getEndTime())
    }

    @Test
    fun noPasswordWithoutPswFlag() {
        assertNull(PopShareModel().getPswText(RuntimeEnvironment.getApplication()))
    }
}
