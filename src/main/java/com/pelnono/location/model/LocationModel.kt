/*
 * Serializable holder for one located position: longitude and latitude, address parts from country
 * down to door number, city and area codes, POI and AOI names, and an error code filled in by
 * whoever produces the location.
 */
package com.pelnono.location.model

import java.io.Serializable

class LocationModel : Serializable {

    //经度
    var longitude = 0.0

    //纬度
    var latitude = 0.0

    //地址
    var address: String? = null

    //国家
    var country: String? = null

    //省份
    var province: String? = null

    //城市
    var city: String? = null

    //区县
    var district: String? = null

    //街道信息
    var street: String? = null

    //门牌号
    var streetNum: String? = null

    //城市编码
    var cityCode: String? = null

    //地区编码
    var adCode: String? = null

    var poiName: String? = null

    var aoiName: String? = null

    //错误码
    var errorCode: Int? = null


    /**
     * Prints every field, latitude before longitude, for logging.
     */
    override fun toString(): String {
        return "LocationModel(latitude=$latitude, longitude=$longitude, address=$address, country=$country, province=$province, city=$city, district=$district, street=$street, streetNum=$streetNum, cityCode=$cityCode, adCode=$adCode, poiName=$poiName, aoiName=$aoiName, errorCode=$errorCode)"
    }

}
