/*
 * Adds or edits one tag for the list screen, which opens it for a result and refreshes when it
 * returns RESULT_OK. The tag kind comes from the intent's menuType and defaults to 0. Opening with
 * a LabelModel in "data" means edit mode, and opening without one means add mode. Saving goes
 * through TagUtils and enforces a limit of ten tags when adding; an edit is not counted against
 * that limit.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.logging.Logger
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityEditTagBinding
import com.pelnono.user.utils.TagUtils

/**
 * 标签编辑
 */
class TagEditActivity : BaseBindActivity<ActivityEditTagBinding>(), TextWatcher {
    companion object {
        /**
         * The list screen reloads on RESULT_OK without checking this code.
         */
        const val REQUESTCODE = 11257
        /**
         * A null type or tag leaves that extra out. A missing menuType then reads back as 0, and a
         * missing tag opens add mode.
         */
        fun startActivity(context: Activity, type: Int? = null, tag: LabelModel? = null) {

            val intent = Intent(context, TagEditActivity::class.java)
            tag?.let {
                intent.putExtra("data", it)
            }
            type?.let { intent.putExtra("menuType", it) }

            context.startActivityForResult(intent, REQUESTCODE)
        }
    }


    //标签数据
    private var mTag: LabelModel? = null

    //标签数量
    var tagSize: Int? = null

    private var type: Int? = null

    /**
     * Refreshes the counter on each edit. For example, 12 characters show "12/50".
     */
    override fun afterTextChanged(s: Editable?) {
        b.tvTagCount.text = StringBuilder().append(s?.length).append("/50").toString()

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.logWtf("beforeTextChanged")
    }

    override fun bindEventListener() {
        b.etTagName.addTextChangedListener(this)
    }

    override fun getIntentData() {

        type = intent.getIntExtra("menuType", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_tag
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        bottomToolBar?.setBtnText(R.string.btn_save, true)

        // Only an empty string is rejected here, so text made only of spaces is passed on to be
        // saved.
        bottomToolBar?.setBtnActionListener {
            val tagName = b.etTagName.text.toString()
            if (TextUtils.isEmpty(tagName)) {
                ToastUtils.error(getString(R.string.input_tag_tip))
            } else {
                setResult(tagName)
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The tag is kept only in edit mode, and setResult branches on whether it is null.
        val label = intent.getParcelableExtra<LabelModel>("data")
        if (label == null) {
            setHeadTitle(R.string.add_tag)
        } else {
            setHeadTitle(R.string.edit_tag)
            b.etTagName.setText(label.text.toString())
            // Places the cursor after the prefilled text.
            b.etTagName.setSelection(b.etTagName.text.length)
            b.tvTagCount.text = b.etTagName.text.length.toString() + "/50"
            mTag = label

        }

    }

    /**
     * This overload takes a String, so the setResult(Int) calls inside it go to the Activity
     * method that reports the result.
     */
    private fun setResult(text: String) {


        if (mTag == null) {
            // The count comes from the tags of the current type, so every type has its own limit.
            if (tagSize == null) {

                val list = TagUtils.instance().getTags(type)
                tagSize = list.size

            }
            // The limit is reached at ten tags. With 10 stored, 10 >= 10 shows the error and the
            // screen stays open, while with 9 the tag is added.
            if ((tagSize ?: 0) >= 10) {
                ToastUtils.error(getString(R.string.tag_max_size_tip))
            } else {
                mTag = LabelModel()
                mTag?.text = text
                mTag?.type = type
                TagUtils.instance().addTag(mTag!!)
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {

            // Updating an existing tag does not check the count.
            TagUtils.instance().updateTag(mTag!!, text)

            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.logWtf("onTextChanged")
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }


}
