/*
 * Lets the user create or edit a saved address and returns the saved result to the screen that
 * launched it. A caller starts it with the companion's startActivity, passing the add flag and an
 * optional address. getIntentData reads both values, and initView picks the title and fills the
 * form. On save, the inputs are checked, the typed fields are copied into the address, and the
 * view model is asked to save it. Each value the view model posts to addressResult is sent back
 * with RESULT_OK before the activity finishes.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.location.R
import com.pelnono.location.databinding.ActivityEditAddressBinding
import com.pelnono.location.model.UserAddresss
import com.pelnono.location.viewmodel.PersonalNormalAddressEditViewModel

/**
 * Location edit activity
 */
class PersonalNormalAddressEditActivity : BaseBindActivity<ActivityEditAddressBinding>() {
    /**
     * Used only to choose the add or modify title in initView. It is false when the launching
     * intent has no ISADD extra.
     */
    private var isAdd = false
    /**
     * The address being edited. When it is null, the error text shows instead of the
     * current-address block. saveAddress writes the typed name, mobile and detail into this same
     * object.
     */
    private var address: UserAddresss? = null
    private val viewModel by viewModels<PersonalNormalAddressEditViewModel>()

    /**
     * Handles clicks from the two views registered in bindEventListener, chosen by view id. Any
     * other id is ignored.
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.tv_edit_address_save -> saveAddress()
                R.id.ll_address_container -> SearchAddressActivity.startActivityForResult(
                    context as Activity,
                    71
                )
            }
        }
    }

    /**
     * Puts the saved address under the key "data" on this activity's own launching intent. The
     * result therefore still carries the ISADD and DATA extras. The activity is then finished
     * through AppManager.
     */
    private fun returnAddressResult(activity: PersonalNormalAddressEditActivity, addresss: UserAddresss?) {
        activity.intent.putExtra("data", addresss).also {
            activity.setResult(Activity.RESULT_OK, it)
        }

        AppManager.instance().finishActivity(activity)
    }

    /**
     * @param isActivityResult set from activity result or not
     */
    private fun fillViews(isActivityResult: Boolean) {
        address?.let { address ->
            setPointName(address.point)
            setAddressArea(address.fullArea)
            // On an activity result only the point and area change, so name, mobile and detail
            // keep whatever the user has already typed.
            if (!isActivityResult) {
                setName(address.name)
                setMobile(address.mobile)
                setDetail(address.detail)
            }
        }
        setPointCurAddress(address != null)
    }

    private fun saveAddress() {
        val phone = b.etEditAddressMobile.text.toString()
        // An empty phone is accepted. A non-empty phone must pass isPhoneNum; if it fails, a
        // warning is shown and nothing is saved.
        if (!TextUtils.isEmpty(phone) && !phone.isPhoneNum) {
            ToastUtils.warn(R.string.error_phone_number_hint)
            return
        }

        // At least one of point or area must show text. The save stops only when both are empty.
        if (TextUtils.isEmpty(b.tvEditAddressPoint.text) && TextUtils.isEmpty(b.tvEditAddressArea.text)) {
            ToastUtils.warn(getString(R.string.fill_in_the_area))
            return
        }
        address!!.apply {
            name = b.etEditAddressName.text.toString()
            mobile = b.etEditAddressMobile.text.toString()
            detail = b.etEditAddressDetail.text.toString()
        }
        viewModel.saveAddress(address!!)
    }

    private fun setAddressArea(addressArea: String?) {
        b.tvEditAddressArea.text = addressArea
    }

    private fun setDetail(detail: String?) {
        b.etEditAddressDetail.setText(detail)
    }

    private fun setPointName(pointName: String?) {
        b.tvEditAddressPoint.text = pointName
    }

    private fun setMobile(mobile: String?) {
        b.etEditAddressMobile.setText(mobile)
    }

    private fun setName(name: String?) {
        b.etEditAddressName.setText(name)
    }

    /**
     * @param hasCurAddress whether an address is available to show
     */
    private fun setPointCurAddress(hasCurAddress: Boolean) {
        b.llCurAddressContainer.visibleOrGone(hasCurAddress)
        b.tvEditCurAddressError.visibleOrGone(!hasCurAddress)
    }

    override fun bindEventListener() {
        setViews(clickListener,
            b.tvEditAddressSave,
            b.llAddressContainer
        )
    }

    override fun getData() {
        super.getData()
        viewModel.addressResult.observe(
            this,
            { addresss -> returnAddressResult(this@PersonalNormalAddressEditActivity, addresss) })


    }

    override fun getIntentData() {
        super.getIntentData()
        // Both extras are written by the companion's startActivity. initView uses both values, so
        // they must be read before it runs.
        address = intent.getParcelableExtra(DATA)
        isAdd = intent.getBooleanExtra(ISADD, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (isAdd) {
            setHeadTitle(R.string.add_address_title)
        } else {
            setHeadTitle(R.string.modify_address_title)
        }
        b.map.invisible()
        fillViews(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9919 with RESULT_OK is handled. It replaces the whole address and
        // refreshes just its point and area.
        if (requestCode == 9919 && resultCode == Activity.RESULT_OK) {
            // Activity result have addresss
            address = data!!.getParcelableExtra("data")
            fillViews(true)
        }
    }

    companion object {
        val ISADD = "ISADD"
        val DATA = "DATA"

        /**
         * Launches the editor for a result with the caller's requestCode. model may be null, and
         * then the form starts empty and shows the missing-address error.
         */
        fun startActivity(
            activity: Activity,
            isAdd: Boolean,
            model: UserAddresss?,
            requestCode: Int
        ) {
            val intent = Intent(activity, PersonalNormalAddressEditActivity::class.java)
            intent.putExtra(ISADD, isAdd)
            intent.putExtra(DATA, model)
            activity.startActivityForResult(intent, requestCode)

        }
    }
}
