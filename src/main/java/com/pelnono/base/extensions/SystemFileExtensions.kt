package com.pelnono.base.extensions

import android.app.Activity
import android.content.Intent

/**
 * Opens the system file picker for any openable file; the chosen file's Uri comes back to the
 * activity's onActivityResult under request code 7.
 */
fun Activity.intentSystemFile() {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
        .setType("*/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
    startActivityForResult(intent, 7)
}
