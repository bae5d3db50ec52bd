/*
 * Edits one EducationInfoDto. getIntentData either takes an existing one from the intent (and sets
 * isAdd to false) or keeps a fresh empty one. initView fills the school, college and major fields
 * from it, and the type row opens a bottom dialog of the seven types. A picked type is written
 * into the object at once and stays there until save. save copies the trimmed field text back into
 * the same object, builds at most one major entry and returns the object with RESULT_OK; leaving
 * without saving sets no result.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.EducationClassAdapter
import com.pelnono.imbase.adapter.EducationMajorAdapter
import com.pelnono.imbase.databinding.ActivityEditEducationInfoBinding
import com.pelnono.imbase.extensions.educationTypeText
import com.pelnono.imbase.model.entity.EducationInfoDto
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 编辑教育经历: school, education type (1-7), college and major. Returns the education as
 * extra_data_model and isAdd (false when an existing one was passed in) for request 30129.
 */
@AndroidEntryPoint
class EditEducationInfoActivity : Hilt_EditEducationInfoActivity<ActivityEditEducationInfoBinding>() {

    @Inject
    lateinit var mMajorAdapter: EducationMajorAdapter

    @Inject
    lateinit var mClassAdapter: EducationClassAdapter

    /**
     * Starts empty for a new entry; when editing it is replaced by the object read from the
     * intent, and every change goes into that object.
     */
    private var education = EducationInfoDto()

    private var isAdd = true

    override fun getLayoutId(): Int = R.layout.activity_edit_education_info

    override fun getIntentData() {
        super.getIntentData()
        (intent.getSerializableExtra("extra_data_model") as? EducationInfoDto)?.let {
            education = it
            isAdd = false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.education_information)
        // Only the first major entry is shown; save replaces the whole list with at most one
        // entry, so any further majors are not kept.
        val major = education.majorInfoList?.firstOrNull()
        b.etSchoolName.setText(education.schoolName)
        b.etCollegeName.setText(major?.collegeName)
        b.etMajorName.setText(major?.majorName)
        showType()
    }

    private fun showType() {
        // A null type leaves the row as the layout has it.
        if (education.educationType != null) b.tvEducationType.setText(education.educationTypeText())
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.tvEducationType.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Each number from 1 to 7 becomes an item labelled by educationTypeText and
                // carrying that number, so picking the third item stores 3.
                val items = (1..7).map { BottomActionItemModel(getString(education.educationTypeText(it)), it) }
                PopBottomActionDialog(this@EditEducationInfoActivity, getString(R.string.edu_type), items) {
                    education.educationType = it
                    showType()
                }.showAtBottom(window.decorView)
            }
        })
        b.btnSave.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                save()
            }
        })
    }

    private fun save() {
        education.schoolName = b.etSchoolName.text.toString().trim()
        val college = b.etCollegeName.text.toString().trim()
        val majorName = b.etMajorName.text.toString().trim()
        // Both fields blank gives null and drops any earlier majors. Otherwise exactly one entry
        // is built; for example, college "" and major "Law" give one entry whose college name is
        // empty.
        education.majorInfoList = if (college.isEmpty() && majorName.isEmpty()) null else arrayListOf(
            EducationInfoDto.MajorInfo().also {
                it.collegeName = college
                it.majorName = majorName
            })
        // The caller receives the edited object together with isAdd, which tells a new entry from
        // an edited one.
        setResult(Activity.RESULT_OK, Intent().putExtra("extra_data_model", education).putExtra("isAdd", isAdd))
        finish()
    }

    companion object {
        fun startActivityForResult(activity: Activity, education: EducationInfoDto? = null) {
            val intent = Intent(activity, EditEducationInfoActivity::class.java)
            // Without an education the extra is absent, so getIntentData keeps isAdd true.
            education?.let { intent.putExtra("extra_data_model", it) }
            activity.startActivityForResult(intent, 30129)
        }
    }
}
