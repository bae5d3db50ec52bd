/*
 * Lets the user type one tag shaped by the EditTextFilter passed in. The filter's title heads the
 * screen, its hint and maximum length go to an EditText added to the layout root, and its pattern
 * and empty rule decide whether save goes through. On save, the given entity, or a new one, is
 * returned to the starting screen under request code 86.
 */
package com.pelnono.imbase.ui.activity.remark

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import android.widget.LinearLayout
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityAddTagBinding
import com.pelnono.imdb.db.entity.OtherRemarkEntity

/**
 * Adds (or renames) a tag on an account card as the EditTextFilter describes: the entered tag goes
 * back to the card as a type-1 remark in "extra_content" (the given entity, or a new one).
 */
class AddTagActivity : BaseBindActivity<ActivityAddTagBinding>() {

    /**
     * A default filter is used when the intent carries none under DATA.
     */
    private var filter = EditTextFilter()
    private var userId: Long = -1
    private var entity: OtherRemarkEntity? = null
    private lateinit var tagView: EditText

    override fun getLayoutId(): Int = R.layout.activity_add_tag

    override fun showBottomToolBar() = true

    override fun getIntentData() {
        super.getIntentData()
        intent.getParcelableExtra<EditTextFilter>(DATA)?.let { filter = it }
        userId = intent.getLongExtra(USER_ID, -1)
        entity = intent.getParcelableExtra(ENTITY)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(filter.title)
        tagView = EditText(this).apply {
            hint = filter.hint
            // LengthFilter stops typing past maxLength and cuts pasted text to fit.
            filters = arrayOf(InputFilter.LengthFilter(filter.maxLength))
            // When renaming, the field starts with the entity's current remark.
            setText(entity?.remark)
        }
        (b.root as LinearLayout).addView(tagView)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure, true)
        bottomToolBar?.setBtnActionListener { save() }
    }

    private fun save() {
        val tag = tagView.text.toString().trim()
        // The pattern must match the whole trimmed text. Example: with pattern [a-z]+ and canEmpty
        // false, "abc" is saved, while "ab1" and an empty field both show inputFilterTip. With
        // canEmpty true, an empty field still fails if the pattern rejects empty text.
        if (filter.inputFilter?.let { !Regex(it).matches(tag) } == true || (tag.isEmpty() && !filter.canEmpty)) {
            ToastUtils.warn(filter.inputFilterTip)
            return
        }
        // A passed entity is changed directly and keeps its other fields, such as its id; only
        // type, userId and remark are overwritten.
        val result = (entity ?: OtherRemarkEntity()).also {
            it.type = 1
            it.userId = userId
            it.remark = tag
        }
        setResult(RESULT_OK, Intent().putExtra("extra_content", result as android.os.Parcelable))
        finish()
    }

    companion object {
        private const val DATA = "data"
        private const val USER_ID = "userId"
        private const val ENTITY = "entity"

        /** The card gets the result under request code 86, as from the tag list. */
        fun startActivity(context: Activity, data: EditTextFilter, userId: Long, entity: OtherRemarkEntity?) {
            val intent = Intent(context, AddTagActivity::class.java)
            intent.putExtra(DATA, data)
            intent.putExtra(USER_ID, userId)
            // The cast keeps the nullable entity on the Parcelable overload; a null entity reads
            // back as null in getIntentData.
            intent.putExtra(ENTITY, entity as android.os.Parcelable?)
            context.startActivityForResult(intent, 86)
        }
    }
}
