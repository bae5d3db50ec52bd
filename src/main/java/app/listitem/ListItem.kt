/*
 * A serializable list-row model that holds a value, a group type, a style type, display flags and
 * default switch or text state. Each constructor fills a different subset of fields and leaves the
 * rest at the defaults declared here.
 */
package app.listitem

import java.io.Serializable

class ListItem : Serializable{
    var groupType:Int = -1//组类型
    var describe: String? = null
    var isShowRight:Boolean = false
    var isShowSign:Boolean = false
    var value:Int=-1//类型
    var styleSwitchDefault=false
    var styleTextDefault:String?=null
    //是哪种样式
    var styleType:Int = 0
    var gridImageList= mutableListOf<String>()
    var isShowBottomLine = false
    var switchStyle = 0
    constructor() {

    }
    /**
     * Here isShowRight defaults to true, unlike the field's false default, and styleType stays 0.
     */
    constructor(
        value: Int,
        describe: String?,
        groupType: Int,
        styleTextDefault:String?=null,
        isShowRight: Boolean = true,
        isShowSign: Boolean = false,
        styleSwitchDefault: Boolean = false,
        isShowBottomLine: Boolean = false
    ) {
        this.isShowBottomLine = isShowBottomLine
        this.value = value
        this.styleTextDefault=styleTextDefault
        this.describe = describe
        this.groupType = groupType
        this.isShowRight = isShowRight
        this.isShowSign =isShowSign
        this.styleSwitchDefault=styleSwitchDefault
    }

    /**
     * Sets only styleType and isShowRight, so value and groupType stay -1.
     */
    constructor(styleType: Int,isShowRight: Boolean=true) {
        this.styleType = styleType
        this.isShowRight=isShowRight
    }

    /**
     * This takes the same two leading Ints as the constructor above, but groupType comes first and
     * styleType is forced to 2, so swapping the Ints still compiles.
     */
    constructor(
        groupType: Int,
        value: Int,
        describe: String?,
        styleSwitchDefault: Boolean
    ) {
        this.groupType = groupType
        this.value = value
        this.describe=describe
        this.styleType=2
        this.styleSwitchDefault=styleSwitchDefault
    }


}
