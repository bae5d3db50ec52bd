/*
 * Builds the settings for a required tag entry of one to fifty characters, with the add-tag string
 * as title and hint, and opens AddTagActivity with them, the user id and the optional remark
 * entity.
 */
package com.pelnono.imbase.extensions

import android.app.Activity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.remark.AddTagActivity
import com.pelnono.imdb.db.entity.OtherRemarkEntity

fun Activity.showAddTagDialog(userId: Long, entity: OtherRemarkEntity? = null) {
    val data = EditTextFilter().apply {
        title = getString(R.string.add_tag)
        hint = getString(R.string.add_tag)
        inputFilter = "^.{1,50}$"//备注长度不超过50
        inputFilterTip = getString(R.string.tags_tips)
        maxLength = 50
        // The regex and both length limits all allow one to fifty characters, and canEmpty rejects
        // an empty entry.
        minLength = 1
        canEmpty = false
    }
    AddTagActivity.startActivity(this, data, userId, entity)
}
