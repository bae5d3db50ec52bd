/*
 * Maps a label list's selected entry to a colour hex string, and an education type code to a
 * string resource. The label texts compared against are read from App.instance once, when this
 * file's top-level values are first initialised, so App.instance must be set up before any
 * function here is called.
 */
package com.pelnono.imbase.extensions

import androidx.annotation.ColorInt
import com.pelnono.base.App
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.EducationInfoDto
import com.pelnono.imdb.db.entity.OtherRemarkEntity

private val defaultColor = "#d1d1d2"

private val normalColor = "#80FFFFFF"
private val commonUsedColor = "#44D7B6"
private val uncommonUsedColor = "#FBCA1F"
private val urgentColor = "#f74731"

private val emptyLabel = ""
private val normalLabel: String = App.instance.getString(R.string.normal)
private val commonUsedLabel: String = App.instance.getString(R.string.chat_func_tab_common_used)
private val uncommonUsedLabel: String = App.instance.getString(R.string.uncommonly_used)
private val urgentLabel: String = App.instance.getString(R.string.urgent)

/**
 * For example, if the selected label's text equals the urgent string it returns "#f74731"; if
 * nothing is selected the empty text matches none of the labels and "#d1d1d2" is returned.
 */
fun ArrayList<LabelModel>.labelColor(): String {
    var selectedLabel = selectedLabelText()
    return when (selectedLabel) {
        normalLabel -> {
            normalColor
        }

        commonUsedLabel -> {
            commonUsedColor
        }

        uncommonUsedLabel -> {
            uncommonUsedColor
        }

        urgentLabel -> {
            urgentColor
        }

        else -> {
            defaultColor
        }
    }
}

/**
 * The texts of selected items are kept in list order, and toSet keeps the first occurrence, so
 * with several selections the first selected item wins; a null text becomes "null" through the
 * string template, and no selection gives the empty label.
 */
fun ArrayList<LabelModel>.selectedLabelText(): String {
    return this.filter {
        it.selected
    }.map {
        "${it.text}"
    }.toSet().firstOrNull() ?: emptyLabel
}

@ColorInt
fun OtherRemarkEntity.remarkColor(@ColorInt defaultColor: Int): Int {
    return defaultColor
}


/**
 * @return 学历类型（1-7）对应的文字资源，type 为空时取 educationType
 */
fun EducationInfoDto.educationTypeText(type: Int? = null): Int {
    // A non-null type overrides the receiver's educationType; for example, type 6 gives the master
    // text, while 0, 8 or any other value outside 1 to 7 gives R.string.other.
    return when (type ?: educationType) {
        1 -> {
            R.string.primary_school_text
        }

        2 -> {
            R.string.junior_high_school_text
        }

        3 -> {
            R.string.high_school_text
        }

        4 -> {
            R.string.college_education_text
        }

        5 -> {
            R.string.university_school_text
        }

        6 -> {
            R.string.master_text
        }

        7 -> {
            R.string.doctor_text
        }

        else -> {
            R.string.other
        }
    }
}
