/*
 * Edits one address text for a name card contact and sends it back to the opener under request
 * code 20021. The UserContacts and the row position come in as "data" and "from_where". On save,
 * the contact's existing Addresses object, or a new one when it has none, gets the trimmed text
 * and goes back under "data", with the position echoed in "from_where".
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityEditAddressNamecardBinding
import com.pelnono.user.model.entity.Addresses
import com.pelnono.user.model.entity.UserContacts

/**
 * 名片地址: adds (from the address header) or edits (with its row position) an address of the name
 * card. It answers request 20021 with the Addresses under "data" and the row under "from_where",
 * as NameCardEditActivity reads them.
 */
class NameCardAddressEditActivity : BaseBindActivity<ActivityEditAddressNamecardBinding>() {
    private var userContacts: UserContacts? = null
    /**
     * Greater than 0 means edit; 0, which is also what a missing or null extra reads as, means
     * add.
     */
    private var modifyPosition = 0

    private val addressText: EditText get() = findViewById(R.id.et_address)

    override fun getLayoutId(): Int = R.layout.activity_edit_address_namecard

    override fun showBottomToolBar(): Boolean = true

    override fun getIntentData() {
        userContacts = intent.getParcelableExtra("data")
        modifyPosition = intent.getIntExtra("from_where", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(if (modifyPosition > 0) R.string.edit_address else R.string.add_address_title))
        // The field starts empty when the contact or its addresses are missing.
        addressText.setText(userContacts?.addresses?.address ?: "")
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
        bottomToolBar?.setBtnActionListener {
            val text = addressText.text.toString().trim()
            // A blank or whitespace-only entry is refused with a toast, and the screen stays open.
            if (text.isEmpty()) {
                ToastUtils.error(R.string.add_address_title)
            } else {
                // The contact's own Addresses object is changed before being returned, so its
                // other fields go back with it.
                val addresses = userContacts?.addresses ?: Addresses()
                addresses.address = text
                setResult(Activity.RESULT_OK, Intent().putExtra("data", addresses).putExtra("from_where", modifyPosition))
                AppManager.instance().finishActivity(this)
            }
        }
    }

    companion object {
        const val REQUESTCODE = 20021

        fun startActivity(context: Activity, item: UserContacts, type: Int, modifyPosition: Int? = null) {
            val intent = Intent(context, NameCardAddressEditActivity::class.java)
            intent.putExtra("data", item)
            intent.putExtra("menuType", type)
            // A null modifyPosition is stored as a null extra, which getIntExtra reads back as 0.
            intent.putExtra("from_where", modifyPosition)
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }
}
