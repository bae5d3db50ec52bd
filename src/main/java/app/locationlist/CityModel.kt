/*
 * Serializable city holding its name, code and nested districts; toString prints all three.
 */
package app.locationlist

import java.io.Serializable

/**
 * @Description 省，自治市
 */
class CityModel : Serializable {
    /** 市名 */
    var name: String? = null

    /** 市编码 */
    var code : String? = null
    /** 地区列表*/
    var districtList: List<DistrictModel>? = null

    override fun toString(): String {
        return "CityModel [name=$name,  code=$code, districtList=$districtList]"
    }
}
