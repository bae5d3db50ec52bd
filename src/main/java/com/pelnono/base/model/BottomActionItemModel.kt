package com.pelnono.base.model

import java.io.Serializable

/**
 * BottomActionItem
 * @param itemTitle
 * @param index
 * styleType   样式控制:0：标准样式，1：减少默认的paddingTop和paddingBottom，2：含有以\n换行,并且Bold的样式点击此页面
 * textSize  设置文本字体的大小
 *
 */
class BottomActionItemModel(
    var itemTitle: String,
    var index: Int
)  : Serializable {

    /* 常用的数据类型 */
    var textSize:Double? = null
    var styleType = 0
    /**
     * Runs the primary constructor first, then sets styleType; textSize stays null unless
     * assigned.
     */
    constructor( itemTitle: String, index: Int, styleType: Int) : this(
        itemTitle,index){
        this.styleType = styleType
    }
}
