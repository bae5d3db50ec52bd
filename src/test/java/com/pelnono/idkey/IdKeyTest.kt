/*
 * Runs IdKeyViewModel against Backend as user 304. A type 2 key is added, found in the type 2
 * list, deleted, and then checked to be gone. next() makes each request and pumps the main looper
 * until the LiveData answers.
 */
package com.pelnono.idkey

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import com.pelnono.idkey.viewmodel.IdKeyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.useStandIn

/** Identity keys are added, listed by type and deleted through IdKeyViewModel and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class IdKeyTest {
    @Before
    fun signedIn() {
        // The view model's requests need useStandIn, gson and a user id on App.instance before it
        // is created.
        App.instance.useStandIn()
        App.instance.gson = Gson()
        App.instance.getUserInfo = GetUserInfo().apply { id = 304 }
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    /** Runs the main looper until the LiveData gets its next value. */
    private fun <T> LiveData<T>.next(request: () -> Unit): T? {
        var value: T? = null
        var answered = false
        // The value held before the request; a delivery of this same object does not count as an
        // answer.
        val seen = this.value
        // observeForever replays the current value at once, and the identity check ignores that
        // replay. Once a new value has arrived, every later delivery is recorded as well.
        observeForever { if (answered || it !== seen) { answered = true; value = it } }
        answered = false
        request()
        // Waits up to 10 s of wall clock, idling the main looper every 10 ms, because the answer
        // is posted after a background call.
        val end = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", answered)
        return value
    }

    @Test
    fun aKeyIsAddedListedUnderItsTypeAndDeleted() {
        val vm = IdKeyViewModel()
        // The added key comes back with its id, which the list and delete steps use.
        val key = vm.identityKeyLiveData.next { vm.addIdentityKey(IdentityKeyEntity().apply { type = 2 }) }!!
        assertTrue(vm.identityKeyListLiveData.next { vm.getIdentityKeyList(2) }!!.any { it.id == key.id })

        // The delete request answers true when the key was removed.
        assertEquals(true, vm.deleteResultLiveData.next { vm.deleteIdentityKey(key.id) })
        assertTrue(vm.identityKeyListLiveData.next { vm.getIdentityKeyList(2) }!!.none { it.id == key.id })
    }
}
