package com.pelnono.user

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.DesUtils
import android.view.View
import com.google.gson.JsonObject
import com.pelnono.user.ui.AccountAuthorizationActivity
import com.pelnono.user.ui.NewDeviceLoginConfirmActivity
import org.robolectric.shadows.ShadowDialog
import com.pelnono.user.ui.PersonalVirtualAvatarActivity
import com.pelnono.user.ui.PersonalVirtualNickActivity
import com.pelnono.base.StoragePaths
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import java.io.File
import com.pelnono.user.ui.SetSecurityPswActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** Account screens of a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AccountScreensTest {
    @Before
    fun signedIn() {
        App.instance.useStandIn()
        App.instance.gson = Gson()
        App.instance.getUserInfo = GetUserInfo().apply { id = 301; account = "13900000301"; key = "Bearer none" }
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    /**
     * A fixed wait of 50 rounds, each running the main looper's due tasks and then sleeping 20 ms.
     * That is about one second plus the tasks' own time, with no end condition.
     */
    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    @Test
    fun theSafePasswordIsSentEncryptedAndMarkedSet() {
        val screen = open(SetSecurityPswActivity::class.java, Intent(App.instance, SetSecurityPswActivity::class.java))
        screen.b.etPswOne.setText("safe2026")
        screen.b.etPswTwo.setText("safe2026")
        // Calls the bottom toolbar's action directly, as its button would.
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        settle()
        // The password is encrypted here with the same key string, so the check holds only if the
        // screen uses that key. The same input and key give the same output, as LoginRulesTest
        // checks.
        val sent = DesUtils.instance.encryptForDes("safe2026", "YOUR_KEY")
        // A match in any value of any stored record is enough.
        assertTrue(Backend.store.all().any { r -> r.entrySet().any { it.value.text() == sent } })
        assertEquals(1, App.instance.getUserInfo.securityPasswordStatus)
    }

    @Test
    fun aNewDeviceShowsTheLoginCodeForTheOldOneToScan() {
        val intent = Intent(App.instance, NewDeviceLoginConfirmActivity::class.java).putExtra("extra_phone", "13900000302")
        val screen = open(NewDeviceLoginConfirmActivity::class.java, intent)
        // A drawable that is not a BitmapDrawable gives null here and fails the assertion.
        assertNotNull((screen.b.ivQrCode.drawable as? BitmapDrawable)?.bitmap)
    }

    @Test
    fun theVirtualNickIsHandedBackWithoutOuterSpaces() {
        val intent = Intent(App.instance, PersonalVirtualNickActivity::class.java).putExtra(PersonalVirtualNickActivity.NICK, "  Lucy ")
        val screen = open(PersonalVirtualNickActivity::class.java, intent)
        screen.b.llBtnSave.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The nick comes back trimmed of outer spaces: "  Lucy " becomes "Lucy".
        assertEquals("Lucy", shadowOf(screen).resultIntent.getStringExtra(PersonalVirtualNickActivity.NICKNAME))
    }

    @Test
    fun aPictureFromTheAlbumIsUploadedAndBecomesTheVirtualAvatar() {
        val screen = open(PersonalVirtualAvatarActivity::class.java, Intent(App.instance, PersonalVirtualAvatarActivity::class.java))
        // The file holds only four bytes. The test follows the upload and the stored path, not the
        // picture itself.
        val picture = File(App.instance.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        AlbumSelectionConfig.instance.selectAlbumList.apply { clear(); add(AlbumEntity().apply { sourcePath = picture.path }) }
        // Returns OK for request code 9903 with no intent. The picked file reaches the screen
        // through the album selection list filled above, not through the result.
        shadowOf(screen).callOnActivityResult(9903, Activity.RESULT_OK, null)
        val end = System.currentTimeMillis() + 10_000
        // Settles repeatedly for up to 10 s, until the avatar becomes an upload path.
        while (App.instance.getUserInfo.avatar?.startsWith(StoragePaths.uploadPrefix) != true && System.currentTimeMillis() < end) settle()

        val avatar = App.instance.getUserInfo.avatar!!
        // The avatar is the upload prefix followed by the id the store gave the upload record.
        assertTrue(Backend.store.list("upload").any { StoragePaths.uploadPrefix + it.ci("id").text() == avatar })
        // The new avatar must also be in the user info saved in the store, not only in the
        // in-memory copy.
        assertEquals(avatar, App.instance.mmkv.decodeParcelable("userinfo", GetUserInfo::class.java)?.avatar)
    }

    @Test
    fun aBoundAppleAccountIsShownAndUnboundOnConfirming() {
        Backend.store.add("accountauthorization", JsonObject().apply { addProperty("Type", 0); addProperty("Name", "lucy@icloud") })
        val screen = open(AccountAuthorizationActivity::class.java, Intent(App.instance, AccountAuthorizationActivity::class.java))
        assertEquals("lucy@icloud", screen.b.slvRegisterContent.getStyleText().toString())
        screen.b.slvRegisterContent.performClick()
        // Confirming in the latest dialog unbinds the account; once settled, the row shows the
        // no-bind text.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        settle()
        assertEquals(screen.getString(R.string.no_bind), screen.b.slvRegisterContent.getStyleText().toString())
    }
}
