/*
 * Edits or adds one phone number or email address for a contact name card and returns it with the
 * chosen tags to the caller. The caller passes a UserContacts item, a tag menu type and an
 * optional list position; the item's type code picks the title, the input mode and which validator
 * applies. Tag chips come from TagUtils and are rebuilt whenever TagUtils reports a reload,
 * keeping the chips that were already selected. Confirming validates the text, requires at least
 * one tag, then sets RESULT_OK and finishes.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getSelectTag
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CountryAndRegionActivity
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityEditContactNamecardBinding
import com.pelnono.user.model.entity.UserContacts
import com.pelnono.user.ui.TagEditActivity
import com.pelnono.user.ui.TagListActivity
import com.pelnono.user.utils.TagUtils

/**
 * Type codes used throughout: -2 adds a phone, -3 adds an email, 1 edits a phone, 0 edits an
 * email.
 */
class NameCardContactEditActivity : BaseBindActivity<ActivityEditContactNamecardBinding>() {

    /**
     * Contact passed in under "data"; in edit mode this same object is updated and sent back.
     */
    private var userContacts: UserContacts? = null
    /**
     * Tag menu type from "menuType"; it selects which label set TagUtils returns and which set the
     * tag editor opens.
     */
    private var type: Int? = null
    /**
     * Tag selection captured just before a TagUtils reload, so the rebuilt chips keep what the
     * user had picked.
     */
    private var selectList: ArrayList<String>? = null
    /**
     * List position of the edited entry, echoed back under "from_where" for edit results; it reads
     * as 0 when the extra is absent.
     */
    private var modifyPosition: Int? = null

    override fun getLayoutId(): Int = R.layout.activity_edit_contact_namecard

    override fun getIntentData() {
        userContacts = intent.getParcelableExtra("data")
        type = intent.getIntExtra("menuType", 0)
        modifyPosition = intent.getIntExtra("from_where", 0)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Any unknown or null contact type falls back to the "add phone" title.
        setHeadTitle(
                getString(
                        when (userContacts?.type) {
                            -2 -> R.string.add_phone
                            -3 -> R.string.add_email
                            1 -> R.string.edit_phone
                            0 -> R.string.edit_email
                            else -> R.string.add_phone
                        }
                )
        )
        // Only types -2 and 1 count as phone; every other type, including null, gets email-style
        // text input and no country selector.
        val isPhone = userContacts?.type == -2 || userContacts?.type == 1
        b.tvCountry.visibleOrGone(isPhone)
        b.etContact.inputType = if (isPhone) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT
        b.etContact.hint = getString(if (isPhone) R.string.input_mobile_tip else R.string.input_email_tip)
        b.etContact.setText(userContacts?.content ?: "")
        // Puts the cursor after the prefilled text.
        b.etContact.setSelection(b.etContact.text.length)
        initTags()
    }

    /**
     * Rebuilds the tag chips and restores their selection and highlight; it is called at start and
     * again after each TagUtils reload.
     */
    private fun initTags() {
        val models = TagUtils.instance().getLabels(type)
        b.labelFlexLayout.insertViews(models)
        for (index in models.indices) {
            val model = models[index]
            val content = model.text.toString()
            // Reads the child at the same index as its model, so this relies on insertViews adding
            // exactly one child per model, in order.
            val view = b.labelFlexLayout.getChildAt(index)
            // A chip starts selected if the contact already carries that tag or it was selected
            // before a reload.
            view.isSelected = userContacts?.tags?.contains(content) == true || selectList
                    ?.contains(content) == true
            view.setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            if (view.isSelected) R.color.color_blue_006
                            else R.color.transparent
                    )
            )
            view.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Toggles the selection; the highlight colour tracks isSelected so that
                    // getSelectTag and the visible state agree.
                    v.isSelected = !v.isSelected
                    if (v.isSelected) {
                        v.setBackgroundColor(
                                ContextCompat.getColor(this@NameCardContactEditActivity, R.color.color_blue_006)
                        )
                    } else {
                        v.setBackgroundColor(
                                ContextCompat.getColor(this@NameCardContactEditActivity, R.color.transparent)
                        )
                    }
                }
            })
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val items = ArrayList<BottomMenuEntity>()
        val addTag = BottomMenuEntity(R.string.iconfont_add_tag, R.string.add_tag)
        items.add(addTag)
        bottomToolBar?.setBottomMenus(items)
        bottomToolBar?.setBtnText(R.string.confirm)
        // On confirm, content is checked before tags; each failed check shows a toast and keeps
        // the screen open.
        bottomToolBar?.setBtnActionListener {
            val intent = Intent()
            val newItem = UserContacts()
            val resultStr: String = b.etContact.text.toString()
            // A missing contact is treated as a new phone (-2).
            newItem.type = userContacts?.type ?: -2
            if (isCanNotDo(resultStr, newItem)) {
                // The field hint doubles as the error text, so a phone error shows the mobile tip
                // and an email error shows the email tip.
                ToastUtils.error(b.etContact.hint.toString())
                return@setBtnActionListener
            }
            val tag = b.labelFlexLayout.getSelectTag()
            if (tag.isNullOrEmpty()) {
                ToastUtils.error(getString(R.string.select_tag_tip))
                return@setBtnActionListener
            }
            setResultValue(newItem, resultStr, tag, intent)
        }
        // The bottom menu has one entry, "add tag", so any item click opens the tag editor for the
        // current menu type.
        bottomToolBar?.setItemClickListener { view, item, position -> TagEditActivity.startActivity(this, type) }
    }

    /**
     * 验证手机和邮箱是否合法
     */
    private fun isCanNotDo(resultStr: String, newItem: UserContacts): Boolean {
        // && binds tighter than ||, so this is true when a phone type (1 or -2) fails isMobile, or
        // an email type (0 or -3) fails isEmail.
        return (!StringUtil.isMobile(resultStr)) && ((newItem.type == 1 || newItem.type == -2)) ||
                (!StringUtil.isEmail(resultStr)) && ((newItem.type == 0 || newItem.type == -3))
    }

    /**
     * 设置返回值
     */
    private fun setResultValue(newItem: UserContacts, resultStr: String, tag: ArrayList<String>?, intent: Intent) {
        // Add types (-2, -3) return the new item; edit types (0, 1) write into the original
        // contact and also return its position. Any other type sets no result and leaves the
        // screen open.
        when (newItem.type) {
            -2 -> {
                newItem.content = resultStr
                newItem.tags = tag
                intent.putExtra("data", newItem)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().finishActivity(this)
            }
            -3 -> {
                newItem.content = resultStr
                newItem.tags = tag
                intent.putExtra("data", newItem)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().finishActivity(this)
            }
            0, 1 -> {
                userContacts?.content = resultStr
                userContacts?.tags = tag
                intent.putExtra("from_where", modifyPosition)
                intent.putExtra("data", userContacts)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().finishActivity(this)
            }
        }
    }

    override fun bindEventListener() {
        //国家码选择
        b.tvCountry.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                CountryAndRegionActivity.startActivity(this@NameCardContactEditActivity)
            }
        })
        //设置标签
        b.rowTag.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Maps add types onto their edit codes: -2 becomes 1 and -3 becomes 0, while 0 and
                // 1 pass through unchanged and a null type gives 1.
                val type = userContacts?.type ?: 1
                TagListActivity.startActivity(
                        this@NameCardContactEditActivity,
                        if (type < 0) type + 3 else type
                )
            }
        })
        // When TagUtils finishes loading, the current selection is saved first, because initTags
        // replaces the chip views.
        TagUtils.instance().setOnLoaded {
            selectList = b.labelFlexLayout.getSelectTag()
            initTags()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 10001 and result code 10002 carries a country. Its code
        // is shown as a "+" dial prefix, for example code 86 gives "+86".
        if (requestCode == 10001 && resultCode == 10002) {
            val cityBean = data?.getSerializableExtra("country") as PinYinCityComparator.CityBean<*>
            b.tvCountry.setText("+${cityBean.code}")
        }
    }

    override fun onDestroy() {
        // Clears the load callback so that TagUtils no longer calls into this destroyed activity.
        TagUtils.instance().setOnLoaded(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Request code that callers should match in onActivityResult to read the "data" and
         * "from_where" extras.
         */
        const val REQUESTCODE = 20020
        fun startActivity(
                context: Activity,
                item: UserContacts,
                type: Int,
                modifyPosition: Int? = null
        ) {
            val intent = Intent(context, NameCardContactEditActivity::class.java)
            intent.putExtra("data", item)
            intent.putExtra("menuType", type)
            intent.putExtra("from_where", modifyPosition)
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }
}
