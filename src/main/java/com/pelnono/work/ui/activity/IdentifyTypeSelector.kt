/*
 * Maps a chosen option index to a screen started for a result. Index 0 edits the phone number with
 * empty initial values, 1 adds an education entry, 2 uploads contract information and 3 uploads a
 * certificate. Any other index does nothing.
 */
package com.pelnono.work.ui.activity

import com.pelnono.common.CommonIdentifyActivity
import com.pelnono.common.ui.CommonEditPhoneActivity
import com.pelnono.imbase.ui.activity.EditEducationInfoActivity
import com.pelnono.user.model.entity.IdentifyModel
import com.pelnono.work.R

internal class IdentifyTypeSelector(
    private val activity: BusinessStaffManageNewActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        when (p1) {
            0 -> {
                CommonEditPhoneActivity.startActivityForResult(
                    activity, activity.getString(R.string.string_associated_telephone),
                    "", ""
                )
            }
            1 -> {
                EditEducationInfoActivity.startActivityForResult(activity)
            }
            2 -> {
                // The two upload options differ only in their identifyType and the string
                // resources used for the title and tips.
                CommonIdentifyActivity.startActivityForResult(
                    activity, IdentifyModel()
                        .apply {
                            identifyType = 6
                            showTitle = R.string.add_contract_information
                            identifyTypeTip =
                                R.string.scan_upload_contract_information
                            frontTip =
                                R.string.click_to_upload_contract_information
                        }
                )
            }
            3 -> {
                CommonIdentifyActivity.startActivityForResult(
                    activity, IdentifyModel()
                        .apply {
                            identifyType = 5
                            showTitle = R.string.add_contract_certificate
                            identifyTypeTip =
                                R.string.scan_upload_certificate
                            frontTip =
                                R.string.click_to_upload_certificate
                        }
                )
            }

        }
    }
}
