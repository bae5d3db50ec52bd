/*
 * Shows the first level of the area picker: every country from the local area XML, each tagged
 * with a pinyin sort letter. initView fills the list with getCity, then shows the user's saved
 * nation, province and city, copying them into the screen's fields through setCountry. A click on
 * a country opens the province screen, jumps straight to the city screen, or ends the choice at
 * the country, depending on how many entries the country's subList holds. Launching asks for
 * location permission first.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.text.TextUtils

import app.logging.Logger
import app.locationlist.AreaXmlHandler
import app.locationlist.CityModel
import app.locationlist.CountryModel
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.Permission
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.common.util.pinyin.PinYinCityComparator

import java.util.ArrayList

import javax.xml.parsers.SAXParserFactory

/**
 * 功能描述：用于显示国家列表
 */
class PersonalCountryActivity: PersonalCountryBaseActivity() {

    /**
     * 绑定点击事件
     */
    override fun bindEventListener() {
        super.bindEventListener()
        onViewItemClickListener = {
            val country = getCityBean(it)
            val list = country.subList as List<*>
            if(list.isNotEmpty()) {
                // More than one entry goes to the province screen with the country code. Exactly
                // one entry, e.g. a list holding a single CityModel, skips that screen and opens
                // PersonalCityActivity with an empty state name and that entry's code as the state
                // code.
                if(list.size > 1) {
                    this.country = country.name
                    code = country.code
                    PersonalProvinceActivity.startActivity(this, this.country, code)
                } else {
                    this.country = country.name
                    code = country.code
                    val list0 = list[0] as CityModel
                    PersonalCityActivity.startActivity(this, this.country, "", code,
                        list0.code)
                }
                // Province and city are cleared in both branches, so the shown selection starts
                // over at the country.
                cityName = ""
                provinceName = ""
                showSelect(this.country)
            } else {
                // With no sub-entries the country alone is the selection, and code keeps its
                // earlier value.
                this.country = country.name
                cityName = ""
                provinceName = ""
                showSelect(this.country)
            }
        }
    }

    /**
     * Joins the non-empty parts, each followed by a space, e.g. nation "X", province null and city
     * "Y" give "X Y ". A null nation leaves country unchanged.
     */
    private fun getAddressText(info : GetUserInfo): String {
        val n = info.nation
        val p = info.province
        val c = info.city
        if(n != null) {
            country = n
        }
        setCountry(n, p, c)
        val nation0 = if(TextUtils.isEmpty(n)) "" else "$n "
        val nation1 = if(TextUtils.isEmpty(p)) "" else "$p "
        val nation2 = if(TextUtils.isEmpty(c)) "" else "$c "
        return nation0 + nation1 + nation2
    }

    /**
     * 获取list数据
     */
    private fun getCity() {
        // Adds one bean per country whose name yields a non-empty pinyin. The country's cityList,
        // possibly null, becomes subList for the click handler. Unlike the city screen, no
        // side-bar letters are set here.
        mCityList = ArrayList()
        val assetManager: AssetManager = assets
        try {
            val stream = openLocalListXml()
            val temp = SAXParserFactory.newInstance().newSAXParser()
            val dh = AreaXmlHandler()
            temp.parse(stream, dh)
            stream.close()
            val countries: List<CountryModel> = dh.countries
            for(i in countries.indices) {
                val name = countries[i].name
                val code = countries[i].code
                val cities: List<CityModel>? = countries[i].cityList
                val pinyin = HanziToPinyin.getInstance().getPinYin(name)
                if(pinyin.isNotEmpty()) {
                    val letter = pinyin.substring(0, 1).uppercase()
                    val city = PinYinCityComparator.CityBean<Any?>()
                    city.name = name
                    city.code = code
                    city.subList = cities
                    city.sortLetter = letter
                    mCityList.add(city)
                }
            }
        } catch (e: Throwable) {
            // Failures are only logged, leaving any countries added so far.
            Logger.logWtf(e.message)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The list is filled before super.initView, and the saved address is shown last.
        level = 1
        getCity()
        super.initView(savedInstanceState)
        initAmap()
        val info = userInfo
        showSelect(getAddressText(info))
    }

    /**
     * A null argument leaves the matching field untouched, and a non-null country also sets
     * oldCountry.
     */
    fun setCountry(country: String?, provinceName: String?, cityName: String?) {
        if(country != null) {
            oldCountry = country
        }
        if(country != null) {
            this.country = country
        }
        if(provinceName != null) {
            this.provinceName = provinceName
        }
        if(cityName != null) {
            this.cityName = cityName
        }
    }

    companion object {
        const val CHOOSE_REQUEST = 10001
        fun startActivity(context: Activity) {
            // The screen is started only through checkPermission with Permission.LOCATION.
            context.checkPermission({
                context.startActivityForResult(Intent(context, PersonalCountryActivity::class.java), CHOOSE_REQUEST)
            }, Permission.LOCATION)
        }
    }

}
