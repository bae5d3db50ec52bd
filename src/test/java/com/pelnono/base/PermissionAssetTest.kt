/*
 * Selects entry 4 of PublishMenuPopWindow twice on one activity and reads the started intent after
 * each selection. The first time, storage permission is granted and nothing is stored, so the
 * album picker opens directly. The second time, a false flag is stored under the CacheKeys
 * permission key, and an explanation dialog is expected whose confirm button then opens the album.
 * Gson is assigned by hand first because the dialog text comes from a JSON asset.
 */
package com.pelnono.base

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.config.CacheKeys
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.utils.Permission
import com.pelnono.basemoments.widget.PublishMenuPopWindow
import com.pelnono.media.ui.AlbumPickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The moments publish menu's album entry goes through PermissionHelper and assets/permission.json. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PermissionAssetTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theAlbumEntryOpensTheAlbumAndAsksFirstWhereRefusedBefore() {
        // Gson is set on the app from ConstantModule before anything reads it.
        App.instance.gson = ConstantModule().provideGson()
        // Granting every STORAGE permission on the shadow app means no system prompt stands
        // between the selection and the album.
        shadowOf(App.instance).grantPermissions(*Permission.STORAGE)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PublishMenuPopWindow(activity, null).handleMenuSelection(4)
        assertEquals(AlbumPickerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // A false flag under this key is expected to put the explanation dialog in front of the
        // album.
        App.instance.mmkv.encode(CacheKeys.getPermissionKey(3, 102), false)
        PublishMenuPopWindow(activity, null).handleMenuSelection(4)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("To use Moments, allow: reading your photos and videos", dialog.findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        dialog.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        // With the permissions still granted from the start, confirming is expected to go on to
        // the album picker.
        assertEquals(AlbumPickerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
