/*
 * Extends PostEnabledParam with a level-one menu item and a Switch view, so one object carries an
 * adapter row, its toggle and the inherited fields.
 */
package com.pelnono.imbase.model.entity

import android.widget.Switch

import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel1Item

class AdapterSwitchPostModel : PostEnabledParam() {
    var lv1: MultMenuLevel1Item? = null
    var mSwJurisdiction: Switch? = null

}
