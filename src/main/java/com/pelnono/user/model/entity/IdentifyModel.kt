package com.pelnono.user.model.entity

import androidx.annotation.StringRes
import java.io.Serializable

/**
 * What CommonIdentifyActivity asks for: the kind of picture (5 certificate, 6 contract
 * information) and the texts of its title, tip and upload area.
 */
class IdentifyModel : Serializable {
    var identifyType: Int = 0
    @StringRes
    var showTitle: Int = 0
    @StringRes
    var identifyTypeTip: Int = 0
    @StringRes
    var frontTip: Int = 0
}
