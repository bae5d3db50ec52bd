/*
 * Checks the preference-backed store of upload URLs against a Robolectric preferences file in
 * three cases. A set, get and remove make a full round trip. An empty fingerprint is never
 * written. A stored value that does not parse as a URL reads as null and is deleted.
 */
package upload

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** The resume store of the tus uploads keeps upload URLs by fingerprint in preferences. */
@RunWith(RobolectricTestRunner::class)
class SharedPrefsUrlCacheTest {
    /**
     * The test opens the same file the cache writes to, so it can check for raw keys and plant a
     * bad value.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tus_upload", Context.MODE_PRIVATE)
    private val cache = SharedPrefsUrlCache(prefs)

    @Test
    fun storesFindsAndRemovesUploadUrls() {
        cache.set("/sdcard/a.mp4-2048", URL("http://127.0.0.1/files/abc"))
        assertEquals(URL("http://127.0.0.1/files/abc"), cache.get("/sdcard/a.mp4-2048"))
        cache.remove("/sdcard/a.mp4-2048")
        assertNull(cache.get("/sdcard/a.mp4-2048"))
    }

    @Test
    fun emptyFingerprintIsNeverStored() {
        cache.set("", URL("http://127.0.0.1/files/abc"))
        assertFalse(prefs.contains(""))
        assertNull(cache.get(""))
    }

    @Test
    fun unparsableStoredValueIsDropped() {
        prefs.edit().putString("f-1", "not a url").commit()
        assertNull(cache.get("f-1"))
        assertFalse(prefs.contains("f-1"))
    }
}
