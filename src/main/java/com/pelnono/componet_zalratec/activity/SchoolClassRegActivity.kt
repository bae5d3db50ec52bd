package com.pelnono.componet_zalratec.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity

/**
 * A school class's member registration, opened for a result: a new member under the class teacher
 * (request 10721) or an edit of one (request 1, the edited entity comes back in "extra_data_model").
 */
open class SchoolClassResidentRegActivity : AppCompatActivity() {

    companion object {
        fun startActivityForResult(activity: Activity, resident: ResidentEntity, isOwner: Boolean = false, isModify: Boolean = false) {
            val intent = Intent(activity, SchoolClassResidentRegActivity::class.java)
                .putExtra("extra_data_model", resident)
                .putExtra("isOwner", isOwner)
                .putExtra("isModify", isModify)
            activity.startActivityForResult(intent, if (isModify) 1 else 10721)
        }
    }
}

/** The class teacher's registration: a new one for a class (request 10521), or an edit (request 1). */
class SchoolClassOwnerRegActivity : SchoolClassResidentRegActivity() {

    companion object {
        fun startActivityForResult(activity: Activity, owner: ResidentEntity) {
            val intent = Intent(activity, SchoolClassOwnerRegActivity::class.java)
                .putExtra("extra_data_model", owner)
                .putExtra("isOwner", true)
                .putExtra("isModify", true)
            activity.startActivityForResult(intent, 1)
        }

        fun startActivityForResult(activity: Activity, communityId: String?, houseId: String?, title: String) {
            val intent = Intent(activity, SchoolClassOwnerRegActivity::class.java)
                .putExtra("extra_community_id", communityId)
                .putExtra("houseId", houseId)
                .putExtra("title", title)
                .putExtra("isOwner", true)
            activity.startActivityForResult(intent, 10521)
        }
    }
}
