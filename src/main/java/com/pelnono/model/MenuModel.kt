package com.pelnono.model

import androidx.annotation.StringRes
import com.pelnono.base.App
import com.pelnono.thirdlib.kaluadapter.model.SectionModel

/**
 * An entry of a grid menu pop-up: either a section title, or a menu item with its icon-font glyph,
 * its name and the operation it stands for (red when it is a dangerous one).
 */
class MenuModel : SectionModel {
    override var isSection: Boolean = false
    var section: String? = null
    var menuOperate: Int = 0
    var menuIcon: String? = null
    var menuName: String? = null
    var isDanger: Boolean = false

    constructor(section: String) {
        isSection = true
        this.section = section
    }

    constructor(menuOperate: Int, @StringRes menuIcon: Int, @StringRes menuName: Int, isDanger: Boolean = false) {
        this.menuOperate = menuOperate
        this.menuIcon = App.instance.getString(menuIcon)
        this.menuName = App.instance.getString(menuName)
        this.isDanger = isDanger
    }
}
