/*
 * Adds two hide-all flags, both false by default, to the fields inherited from PersonnelsBean.
 */
package com.pelnono.work.model.entity

class HiddenSetModel :PersonnelsBean() {
    var isHiddenAll = false
    var isHiddenAllType = false

}
