/*
 * Collects one phone number in an EditText added at run time to the layout root and returns it to
 * the starting screen as an OtherRemarkEntity. The user id and tag list arrive as extras from
 * startActivity. save builds the remark from the trimmed number and the id, echoes the tag list
 * back with it, then closes.
 */
package com.pelnono.imbase.ui.activity.remark

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityAddPhoneBinding
import com.pelnono.imdb.db.entity.OtherRemarkEntity

/**
 * Adds a contact (phone) note to an account card: the entered number goes back to the card as a
 * type-2 remark in "extra_content", the card's tag phones unchanged in "extra_content_tag_list".
 */
class AddPhoneActivity : BaseBindActivity<ActivityAddPhoneBinding>() {

    /**
     * This is -1 when started without the USER_ID extra; the remark is then built with -1.
     */
    private var userId: Long = -1
    private lateinit var phoneView: EditText

    override fun getLayoutId(): Int = R.layout.activity_add_phone

    override fun showBottomToolBar() = true

    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getLongExtra(USER_ID, -1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.add_contact))
        // The phone input type brings up a dial-pad keyboard, but the text is not checked beyond
        // being non-empty.
        phoneView = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            hint = getString(R.string.phone_number)
        }
        (b.root as LinearLayout).addView(phoneView)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure, true)
        bottomToolBar?.setBtnActionListener { save() }
    }

    private fun save() {
        val phone = phoneView.text.toString().trim()
        // Blank or whitespace-only input shows a toast and keeps the screen open; nothing is
        // returned.
        if (phone.isEmpty()) {
            ToastUtils.error(getString(R.string.phone_number))
            return
        }
        val entity = OtherRemarkEntity().also {
            it.type = 2
            it.userId = userId
            it.remarkTag = "phone"
            it.remark = phone
        }
        // The cast selects the Parcelable overload of putExtra, so the entity travels parceled.
        val data = Intent().putExtra("extra_content", entity as android.os.Parcelable)
            .putParcelableArrayListExtra("extra_content_tag_list", intent.getParcelableArrayListExtra<OtherRemarkEntity>(TAG_LIST))
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        private const val USER_ID = "userId"
        private const val TAG_LIST = "tagList"

        /** The card gets the result under request code 86. */
        fun startActivity(context: Activity, userId: Long, tagList: ArrayList<OtherRemarkEntity>) {
            val intent = Intent(context, AddPhoneActivity::class.java)
            intent.putExtra(USER_ID, userId)
            intent.putParcelableArrayListExtra(TAG_LIST, tagList)
            context.startActivityForResult(intent, 86)
        }
    }
}
