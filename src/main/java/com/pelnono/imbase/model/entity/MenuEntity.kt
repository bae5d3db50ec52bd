/*
 * Describes one entry of a sectioned menu list: either a section header built from isSection and a
 * title string, or an item with an operate type plus int title, icon and colour values. Each
 * constructor sets only the fields it takes, so the rest keep 0, false or null.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.thirdlib.kaluadapter.model.SectionModel

import java.io.Serializable

class MenuEntity : SectionModel, Serializable {
    /**
     * 菜单操作类型
     */
    var menuOperateType: Int = 0
    var title: Int = 0
    var icon: Int = 0
    var titleColor: Int = 0
    var iconColor: Int = 0
    var bgColor: Int = 0
        /**
         * Only the seven-argument constructor sets bgColor; every other path leaves it 0.
         */
        private set
    var sectionTitle: String? = null

    override var isSection: Boolean = false

    constructor(isSection: Boolean, sectionTitle: String?) {
        this.isSection = isSection
        this.sectionTitle = sectionTitle
    }

    constructor() {

    }

    constructor(
        menuOperateType: Int,
        title: Int,
        titleColor: Int,
        icon: Int,
        iconColor: Int, isSection: Boolean
    ) {
        this.menuOperateType = menuOperateType
        this.title = title
        this.titleColor = titleColor
        this.icon = icon
        this.iconColor = iconColor
        this.isSection = isSection
    }

    constructor(
        menuOperateType: Int,
        title: Int,
        titleColor: Int,
        icon: Int,
        iconColor: Int, isSection: Boolean, bgColor: Int
    ) {
        this.menuOperateType = menuOperateType
        this.title = title
        this.titleColor = titleColor
        this.icon = icon
        this.iconColor = iconColor
        this.isSection = isSection
        this.bgColor = bgColor
    }

    /**
     * Leaves isSection false and both colours 0.
     */
    constructor(menuOperateType: Int, title: Int, icon: Int) {
        this.menuOperateType = menuOperateType
        this.title = title
        this.icon = icon
    }

    /**
     * Returns the header text, which is null for items built without the section constructor.
     */
    fun getSection(): String? {
        return sectionTitle
    }
}
