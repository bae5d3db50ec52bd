/*
 * Shows the third level of an area picker: the districts under one state of one country, read from
 * a local area XML file. The launching screen passes country, state name, country code and state
 * code as extras, and getIntentData copies them into fields. initView then builds the list and the
 * side-bar letters through setCityList. A click either opens PersonalRegionActivity for an entry
 * that has its own sub-areas or shows the finished selection string.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.logging.Logger
import app.locationlist.AreaXmlHandler
import app.locationlist.CityModel
import app.locationlist.DistrictModel
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.user.databinding.ActivityPersonalCityBinding
import com.pelnono.user.utils.CommonUtils

import java.util.ArrayList

import javax.xml.parsers.SAXParserFactory

/**
 * 功能描述：用于显示city列表
 */
class PersonalCityActivity: PersonalCountryBaseActivity() {
    /**
     * Stays null when the screen is started through the extra-less startActivity, and then
     * initView skips loading the list.
     */
    var countryCode: String? = null

    /**
     * 绑定点击事件
     */
    override fun bindEventListener() {
        super.bindEventListener()
        // Picking an entry stores its name. Only an entry with a non-empty sub-list leads further,
        // passing the country code, the entry's code and the state code on to
        // PersonalRegionActivity.
        onViewItemClickListener = {
            val city = getCityBean(it)
            cityName = city.name
            val list = city.subList
            if (list.isNotEmpty()) {
                PersonalRegionActivity.startActivity(this, country, provinceName, cityName,
                    countryCode, city.code, code)
            } else {
                // A leaf entry ends the choice, e.g. country "A", province "B" and city "C" give
                // "A B C".
                showSelect("$country $provinceName $cityName")
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras become empty strings, except countryCode, which stays nullable.
        country = intent.getStringExtra(COUNTRY) ?: ""
        provinceName = intent.getStringExtra(STATE) ?: ""
        code = intent.getStringExtra(CODE) ?: ""
        countryCode = intent.getStringExtra(COUNTRYCODE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // level is set and the list built before super.initView runs.
        level = 3
        // The trailing space leaves room for the city name once one is picked.
        showSelect("$country $provinceName ")
        if(countryCode != null && code != null) {
            setCityList(countryCode!!, code!!)
        }
        super.initView(savedInstanceState)
    }

    /**
     * 解析xml数据，并初始化城市
     */
    fun setCityList(getCode: String, getStateCode: String) {
        // Builds mCityList from the districts of one state. The country is matched by getCode,
        // then the first entry in its cityList whose code equals getStateCode, and each district
        // of that entry becomes a CityBean. cityList collects one letter per bean for the side
        // bar.
        val cityList = ArrayList<String>()
        mCityList = ArrayList()
        try {
            val stream = openLocalListXml()
            val temp = SAXParserFactory.newInstance().newSAXParser()
            val dh = AreaXmlHandler()
            temp.parse(stream, dh)
            stream.close()
            val countries = dh.countries
            for (i in countries.indices) {
                if(getCode == countries[i].code) {
                    val citys: List<CityModel>? = countries[i].cityList
                    if(citys != null) {
                        for(j in citys.indices) {
                            if(getStateCode == citys[j].code) {
                                val districtList: List<DistrictModel>? = citys[j].districtList
                                if(districtList != null) {
                                    for(k in districtList.indices) {
                                        val name = districtList[k]?.name
                                        val cityCode = districtList[k].code
                                        val pinyin = HanziToPinyin.getInstance().getPinYin(name)
                                        // Names whose pinyin comes back empty are skipped, so they
                                        // appear neither in the list nor in the side bar.
                                        if (pinyin.isNotEmpty()) {
                                            // The sort letter is the upper-cased first pinyin
                                            // character, e.g. "chaoyang" gives "C".
                                            val letter = pinyin.substring(0, 1).uppercase()
                                            val city = PinYinCityComparator.CityBean<Any?>()
                                            city.name = name
                                            city.code = cityCode
                                            // The district's own nested list becomes subList,
                                            // which the click handler checks to decide whether
                                            // another level follows.
                                            city.subList = districtList[k].districtList
                                            cityList.add(letter)
                                            city.sortLetter = letter
                                            mCityList.add(city)
                                        }
                                    }
                                }
                                // Only the first state with a matching code is used.
                                break
                            }
                        }
                    }
                }
            }
            // Letters are sorted before going through removeDuplicates, e.g. C, B, C becomes B, C,
            // C before that call.
            val array = CommonUtils.instance.removeDuplicates(cityList.apply { sort() }).toTypedArray()
            b.sideBar.setDataResource(array)
        } catch (e: Throwable) {
            // Any parse or lookup failure is only logged. mCityList keeps whatever was added
            // before the failure, and the side bar is not updated.
            Logger.logWtf(e.message)
        }

    }

    companion object {
        const val CHOOSE_REQUEST = 10001
        const val CITY = "City"
        const val STATE = "State"
        const val CODE = "Code"
        const val COUNTRY = "Country"
        const val COUNTRYCODE = "CountryCode"

        fun startActivity(context: Activity) {
            context.startActivityForResult(Intent(context, PersonalCityActivity::class.java), CHOOSE_REQUEST)
        }

        /**
         * Puts the four values under the keys that getIntentData reads; code is the state code
         * that setCityList matches.
         */
        fun startActivity(context: Activity, country: String?, state: String?, countryCode: String?, code: String?) {
            val intent  =  Intent(context, PersonalCityActivity::class.java)
            intent.putExtra(STATE,state)
            intent.putExtra(CODE,code)
            intent.putExtra(COUNTRYCODE,countryCode)
            intent.putExtra(COUNTRY,country)
            context.startActivityForResult(intent, 32)
        }
    }
}
