/*
 * Shows ValidationPswDialog on a plain activity and types into its password field to check both
 * outcomes of the submit button. The callback appends what it receives to a list, so an empty list
 * proves the caller was not reached. One dialog instance is reused for the short password and then
 * the full one.
 */
package com.pelnono.base

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.user.widget.ValidationPswDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The security-password dialog the group transfers open: a short password shows the tip, a full one reaches the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PasswordDialogTest {
    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun aShortPasswordShowsTheTipAFullOneReachesTheCallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val heard = mutableListOf<String?>()
        val dialog = ValidationPswDialog(activity, object : CommonForDataCallBack<String> {
            override fun callBack(data: String?) { heard += data }
        })
        dialog.show()
        val field = dialog.findViewById<EditText>(R.id.et_validation_psw)
        val submit = dialog.findViewById<TextView>(R.id.tv_validation_submit)
        val tip = dialog.findViewById<TextView>(R.id.tv_validation_error_tip)
        // With an empty field the submit button cannot be clicked.
        assertFalse(submit.isClickable)

        // Once the space goes this is four characters: submit becomes clickable, but the tip is
        // expected instead of the callback.
        field.setText("a b5c")
        assertTrue(submit.isClickable)
        submit.performClick()
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals(activity.getString(R.string.input_psw_error_tip), tip.text.toString())
        assertEquals(emptyList<String?>(), heard)

        // typing hides the tip; spaces are dropped and the password stops at 16 characters
        field.setText("secret 1234567890abc")
        assertEquals(View.INVISIBLE, tip.visibility)
        submit.performClick()
        // The 20 typed characters lose their one space to give 19, and the first 16 are kept,
        // which is why the tail abc is missing.
        assertEquals(listOf<String?>("secret1234567890"), heard)
    }
}
