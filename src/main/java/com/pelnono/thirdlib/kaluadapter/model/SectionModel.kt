package com.pelnono.thirdlib.kaluadapter.model

/**
 * A row of a sectioned list: section rows use BaseCommonSectionAdapter.onHead's layout, the others
 * onView's.
 */
interface SectionModel {
    var isSection: Boolean
}
