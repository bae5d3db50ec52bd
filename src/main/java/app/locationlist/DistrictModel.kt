/*
 * Serializable district that can hold further districts; toString prints the name and code but not
 * the nested list.
 */
package app.locationlist

import java.io.Serializable

/**
 * @Description 省，自治市具体到区县
 */
class DistrictModel : Serializable {
    /** 市名 */
    var name: String? = null

    /** 市编码 */
    var code : String? = null
    /** 地区列表*/
    var districtList: List<DistrictModel>? = null

    override fun toString(): String {
        return "City [name=" + name + ", code=" + code + "]"
    }
}
