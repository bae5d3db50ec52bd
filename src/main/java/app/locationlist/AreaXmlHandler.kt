package app.locationlist

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * Reads the location list (locList.xml): CountryRegion > State > City > Region elements, each with
 * Name and Code attributes, into countries > cities (states) > districts > districts.
 */
class AreaXmlHandler : DefaultHandler() {
    val countries = ArrayList<CountryModel>()

    /** The same countries, under the name the region screen reads. */
    val provinceList: List<CountryModel> get() = countries

    private var states = ArrayList<CityModel>()
    private var cities = ArrayList<DistrictModel>()
    private var regions = ArrayList<DistrictModel>()

    fun getDataList(): List<CountryModel> = countries

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
        val name = attributes.getValue("Name")
        val code = attributes.getValue("Code")
        when (qName) {
            "CountryRegion" -> {
                states = ArrayList()
                countries.add(CountryModel().also { it.name = name; it.code = code; it.cityList = states })
            }
            "State" -> {
                cities = ArrayList()
                states.add(CityModel().also { it.name = name; it.code = code; it.districtList = cities })
            }
            "City" -> {
                regions = ArrayList()
                cities.add(DistrictModel().also { it.name = name; it.code = code; it.districtList = regions })
            }
            "Region" -> regions.add(DistrictModel().also { it.name = name; it.code = code })
        }
    }
}
