/*
 * Edits the label list on the injected content model, which PublishActivity reads again in
 * onResume. Adding a label trims it and skips empty or duplicate entries. Tapping a shown label
 * removes it. After every change showLabels rebuilds the chips and binds each click listener by
 * index. Each change assigns a new list instead of mutating the old one.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel

/**
 * The labels of the moment being published: each label written is added to the shared content
 * model, where the publish screen reads them; a tap on a label takes it off.
 */
class EditLabelsActivity : Hilt_EditLabelsActivity() {
    lateinit var contentModel: ContentModel

    override fun getLayoutId() = R.layout.activity_edit_labels

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.publish_menu_label)
        showLabels()
    }

    override fun bindEventListener() {
        findViewById<View>(R.id.tv_label_add).setOnClickListener {
            val input = findViewById<EditText>(R.id.et_label)
            // For example "  tag " becomes "tag"; if "tag" is already present nothing is added,
            // but the input is still cleared.
            val label = input.text.toString().trim()
            val labels = contentModel.labels ?: emptyList()
            if (label.isNotEmpty() && label !in labels) {
                contentModel.labels = labels + label
                showLabels()
            }
            input.text.clear()
        }
        findViewById<View>(R.id.tv_labels_done).setOnClickListener { finish() }
    }

    private fun showLabels() {
        val labels = contentModel.labels ?: emptyList()
        val shown = findViewById<FlexboxLayout>(R.id.fl_labels)
        shown.insertViews(ArrayList(labels.map { LabelModel(it).apply { delete = true } }))
        // Child i must be the chip for labels[i], so fl_labels needs exactly one child per label,
        // in order.
        labels.forEachIndexed { i, label ->
            shown.getChildAt(i).setOnClickListener {
                // minus drops the first equal entry, which is that label because duplicates are
                // never added; a null list stays null.
                contentModel.labels = contentModel.labels?.minus(label)
                showLabels()
            }
        }
    }

    companion object {
        fun startActivity(activity: Activity) {
            // Passes no extras; the labels come from the shared content model.
            activity.startActivity(Intent(activity, EditLabelsActivity::class.java))
        }
    }
}
