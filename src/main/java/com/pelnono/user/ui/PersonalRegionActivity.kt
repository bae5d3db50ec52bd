/*
 * Fourth step of a region picker: it lists the districts under a chosen country, province and
 * city. The names and codes come in as intent extras. setRegionList parses the bundled area XML
 * with SAX and walks down the levels by code, converting the target entries into pinyin-lettered
 * CityBean items in mCityList. It also gives the side index a sorted letter array. Tapping an item
 * stores its name as regionName and shows the full selected path. The list is built inside
 * initView before the base class initialises.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.locationlist.AreaXmlHandler
import app.locationlist.CityModel
import app.locationlist.CountryModel
import app.locationlist.DistrictModel
import app.logging.Logger
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.user.utils.CommonUtils
import javax.xml.parsers.SAXParserFactory

class PersonalRegionActivity : PersonalCountryBaseActivity() {
    var cityCode: String? = null
    var countryCode: String? = null

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras become empty strings, so these fields are non-null once this has run.
        country = intent.getStringExtra(COUNTRY) ?: ""
        provinceName = intent.getStringExtra(STATE) ?: ""
        code = intent.getStringExtra(CODE) ?: ""
        countryCode = intent.getStringExtra(COUNTRYCODE) ?: ""
        cityCode = intent.getStringExtra(CITYCODE) ?: ""
        cityName = intent.getStringExtra(CITY) ?: ""
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // position indexes the inherited list built by addRegion; the shown path ends with a
        // trailing space.
        setOnViewItemClickListener { position ->
            val regionList = getCityBean(position).name
            regionName = regionList
            showSelect(country + " " + provinceName + " " + cityName + " " + regionName + " ")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the level and fills mCityList before super.initView, so the base class starts with
        // the list already loaded.
        level = 4
        showSelect(country + " " + provinceName + " " + cityName)
        // Guards the case where getIntentData has not set the codes.
        if (countryCode != null&&code!=null) {
            setRegionList(countryCode!!, code!!)
        }
        super.initView(savedInstanceState)
    }

    /**
     * 加载区域列表
     * @param getCode String
     * @param getStateCode String
     */
    fun setRegionList(getCode: String, getStateCode: String) {
        val codelist = ArrayList<String>()
        // mCityList is replaced on each call, so a reload does not duplicate entries.
        mCityList = ArrayList()
        try {
            val input = openLocalListXml()
            val spf = SAXParserFactory.newInstance()
            val sp = spf.newSAXParser()
            val xr = AreaXmlHandler()
            sp.parse(input, xr)
            input.close()
            // Get the country list parsed by the handler
            val provinceList: List<CountryModel> = xr.provinceList
            // Visits every top-level entry; setPlist ignores those whose code differs from
            // getCode.
            provinceList.indices.forEach { //循环显示国家对应的州
                setPlist(
                        provinceList,
                        it,
                        getCode,
                        getStateCode,
                        codelist
                )
            }
            // Sorting first puts equal letters next to each other, e.g. Z,B,Z,A becomes A,B,Z,Z,
            // before removeDuplicates builds the array for the side index.
            codelist.sort()//排序
            val letters = CommonUtils.instance.removeDuplicates(codelist)
                    .toTypedArray()
            b.plist.setDataResource(letters)
        } catch (e: Throwable) {
            Logger.logWtf(e.message)
        }
    }

    /**
     * 设置州
     * @param provinceList List<CountryModel>
     * @param i Int
     * @param code String
     * @param codelist ArrayList<String>
     */
    private fun setPlist(
            provinceList: List<CountryModel>,
            i: Int,
            code: String,
            stateCode: String,
            codelist: ArrayList<String>
    ) {
        // getCode is matched against top-level entries and stateCode against their cityList; the
        // inner search stops at the first match, but the outer loop keeps scanning.
        if (code == provinceList[i].code) {//州（省，地区）
            val newCityModelList: List<CityModel>? = provinceList[i].cityList//城市（地区）
            if (newCityModelList != null)
                for (j in newCityModelList.indices) {
                    if (stateCode == newCityModelList[j].code) {
                        setRegionList(newCityModelList[j].districtList, codelist)
                        break
                    }
                }
        }
    }

    /**
     * 添加市区
     * @param newCityModelList List<DistrictModel>?
     */
    private fun setRegionList(
            newCityModelList: List<DistrictModel>?,
            codelist: ArrayList<String>
    ) {
        // Third level: entries matching cityCode supply their own districtList, which is what gets
        // listed.
        if (newCityModelList != null)
            for (j in newCityModelList.indices) {
                // There is no break here, so every entry with a matching code contributes its
                // districts.
                if (cityCode == newCityModelList[j].code) {
                    addRegion(
                        newCityModelList[j].districtList ?: ArrayList()
                        , codelist
                    )
                }
            }
    }

    /**
     * 添加区域
     * @param regionList List<DistrictModel>
     * @param codelist ArrayList<String>
     */
    private fun addRegion(regionList: List<DistrictModel>, codelist: ArrayList<String>) {
        for (q in regionList.indices) {
            val regionName = regionList[q].name//区域
            val pinyin = HanziToPinyin.getInstance().getPinYin(regionName)
            // Names whose pinyin is empty are skipped entirely, appearing neither in the list nor
            // in the letter index.
            if (pinyin.isNotEmpty()) {
                val regionCode = regionList[q].code//区域编码
                // Takes the first pinyin letter in upper case, e.g. pinyin "haidian" gives "H",
                // used both as the item's group letter and in the index.
                val sortString = pinyin.substring(0, 1).uppercase() //字母
                val cityBean = PinYinCityComparator.CityBean<Any>()
                cityBean.name = regionName
                cityBean.code = regionCode
                codelist.add(sortString)
                cityBean.sortLetter = sortString
                mCityList.add(cityBean)
            }
        }
    }
    companion object {
        const val CHOOSE_REQUEST = 10001

        /**
         * Extra keys shared by startActivity and getIntentData.
         */
        const val COUNTRY = "Country"
        const val STATE = "State"
        const val COUNTRYCODE = "CountryCode"
        const val CITYCODE = "CITYCODE"
        const val CITY = "City"
        const val CODE = "Code"

        fun startActivity(context: Activity,
                          country: String?,
                          state: String?,
                          city: String?,
                          countryCode: String?,
                          cityCode: String?,
                          code: String?
        ) {
            val intent = Intent(context, PersonalRegionActivity::class.java).apply {
                putExtra(STATE, state)
                putExtra(CODE, code)
                putExtra(COUNTRYCODE, countryCode)
                putExtra(COUNTRY, country)
                putExtra(CITY, city)
                putExtra(CITYCODE, cityCode)

            }
            // The caller receives this screen's result under request code 32.
            context.startActivityForResult(intent, 32)
        }
    }

}
