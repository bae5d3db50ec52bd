/*
 * Stores four Int constructor arguments in mutable properties through init, so they can still be
 * reassigned later.
 */
package com.pelnono.work.model.entity

class AddStaffMenu(menuType: Int, menuIcon: Int, menuName: Int, menuDescribe:Int) {
    var menuType = 0
    var menuIcon = 0
    var menuName = 0

    /**
     * 描述
     */
    var menuDescribe = 0

    init {
        this.menuType = menuType
        this.menuIcon = menuIcon
        this.menuName = menuName
        this.menuDescribe = menuDescribe
    }
}
