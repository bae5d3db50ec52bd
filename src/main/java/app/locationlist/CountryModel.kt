/*
 * Country with a name, code and cities; unlike the city and district models, it is not
 * Serializable.
 */
package app.locationlist

/**
 * 国家
 */
class CountryModel {
    /** 名字 */
    var name: String? = null

    /** 区号 */
    var code : String?= null


    var cityList: List<CityModel>? = null

    /**
     * The code is left out of the printed text.
     */
    override fun toString(): String {
        return "CountryModel [name=$name, cityList=$cityList]"
    }
}
