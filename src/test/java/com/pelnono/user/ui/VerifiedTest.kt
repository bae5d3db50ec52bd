/*
 * Feeds VerifiedActivity a recognised ID card with one PNG photo, as if the card reader had
 * answered, then waits for the screen to finish with RESULT_OK. It decrypts the one record in the
 * server store that carries a data field and checks the name and card number inside. It then
 * matches the photo's id against an upload record of non-zero size. Gson comes from
 * ConstantModule, so the sent JSON is written the way the app's own Gson writes it.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import com.google.gson.JsonParser
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.model.entity.Images
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.DesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import server.useStandIn
import java.io.ByteArrayOutputStream

/** The ID-card step of the certification: the card's photos are uploaded, and the card's data, with their ids, goes to the server encrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VerifiedTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theCardPhotosAreUploadedAndTheCardIsSubmitted() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        App.instance.gson = ConstantModule().provideGson()
        // A four-by-four PNG gives a real image to upload; its bytes go into the card as Base64
        // without line breaks.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val card = IdentVerificationEntity().apply {
            // The card number is given with spaces, and the sent data must hold it with the spaces
            // removed.
            name = "Li Lei"; codeId = "1101 0119 9001 0100 11"; expirestime = "2020.01.01-2040.01.01"
            images = arrayListOf(Images().apply { image = Base64.encodeToString(photo.toByteArray(), Base64.NO_WRAP); type = 1 })
        }
        val intent = Intent(App.instance, VerifiedActivity::class.java).putExtra("name", "Li Lei")
        val screen = Robolectric.buildActivity(VerifiedActivity::class.java, intent).setup().get()

        // identityResult is called directly with the card built above, skipping the scan.
        screen.identityResult(card)
        // The wait allows up to twenty seconds for the upload and the submission that follows it.
        val end = System.currentTimeMillis() + 20_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single fails unless exactly one stored record has a data field, so exactly one
        // submission is expected.
        val sent = Backend.store.all().mapNotNull { it.ci("data").text() }.single()
        // The data string is DES-encrypted JSON; decrypting it with the same key gives back the
        // object holding InputName, CodeId and Images.
        val data = JsonParser.parseString(DesUtils.instance.descryptForDes(sent, "DES_KEY_PLACEHOLDER")).asJsonObject
        assertEquals("Li Lei", data.get("InputName").asString)
        assertEquals("110101199001010011", data.get("CodeId").asString)
        // The card names the uploaded photo by the id the upload gave it.
        val uploaded = data.getAsJsonArray("Images")[0].asJsonObject.get("Image").asString
        // Some upload record must have this id and a size other than 0, so the card names a photo
        // that was actually sent.
        assertTrue(Backend.store.list("upload").any { it.ci("id").text() == uploaded && it.ci("size").text() != "0" })
    }
}
