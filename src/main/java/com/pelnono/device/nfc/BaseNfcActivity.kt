package com.pelnono.device.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.databinding.ViewDataBinding
import com.pelnono.base.ui.BaseBindActivity

/**
 * Screens that write NFC cards: a tag brought to the phone while the screen is open arrives in
 * onNewIntent and is handed to onTagDiscovered.
 */
abstract class BaseNfcActivity<V : ViewDataBinding> : BaseBindActivity<V>() {

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        tag?.let { onTagDiscovered(it) }
    }

    protected open fun onTagDiscovered(tag: Tag) {
    }
}
