/*
 * Second level of the place picker: it lists the provinces of the country whose code arrives in
 * the intent and, on a tap, opens the city level for provinces that have sub-areas. The list is
 * read by SAX-parsing the location XML asset through AreaXmlHandler. It is turned into CityBeans
 * keyed by the upper-case first pinyin letter and handed to the base class, which sorts it and
 * builds the adapter. A result returned by the city level reaches this screen's caller through the
 * base class's onActivityResult.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.logging.Logger
import com.pelnono.common.adapter.NewCityAdapter
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.user.utils.CommonUtils
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale
import javax.xml.parsers.SAXParserFactory
import app.locationlist.AreaXmlHandler
import app.locationlist.CityModel
import app.locationlist.CountryModel
import app.locationlist.DistrictModel

class PersonalProvinceActivity : PersonalCountryBaseActivity() {

    override fun bindEventListener() {
        super.bindEventListener()
        setOnViewItemClickListener(object : NewCityAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Tapping a province records its name. Only a province with a non-empty sub-list
                // opens PersonalCityActivity, which gets the country code in code and the
                // province's own code separately. The selection text is updated in both cases.
                val city = getCityBean(position)
                val districtModel = ArrayList<DistrictModel>()
                val list = city.getSubList()
                val name = city.getName()
                provinceName = name
                if (!list!!.isEmpty()) {
                    PersonalCityActivity.startActivity(this@PersonalProvinceActivity, country, provinceName, code, city.code)
                }
                showSelect("$country $provinceName")
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras become empty strings.
        country = intent.getStringExtra(COUNTRY) ?: ""
        code = intent.getStringExtra(CODE) ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Level and list must be ready before super.initView, because the base class sorts
        // mCityList and builds the adapter with level there.
        level = LEVEL_2
        showSelect(country)
        setStateList(code)
        super.initView(savedInstanceState)
    }


    fun setStateList(getCode: String) {
        val mSectionList = ArrayList<String>()
        // A fresh list replaces whatever was held before, so repeated calls don't append.
        mCityList = ArrayList()
        try {
            val inputStream: InputStream = openLocalListXml()
            /*创建一个解析xml的工厂对象*/
            val spf = SAXParserFactory.newInstance()
            /*解析xml*/
            val parser = spf.newSAXParser()
            val xmlParserHandler = AreaXmlHandler()
            parser.parse(inputStream, xmlParserHandler)
            inputStream.close()
            val list: List<CountryModel> = xmlParserHandler.getDataList()
            for (i in list.indices) {
                // Only the first country with a matching code is read; with no match, both the
                // list and the sidebar end up empty.
                if (getCode == list[i].code) {
                    /*得到国家的数据*/
                    val cityList: List<CityModel>? = list[i].cityList
                    if (cityList != null && cityList.isNotEmpty()) {
                        for (j in cityList.indices) {
                            /*得到省的信息*/
                            val provinceName = cityList[j]?.name
                            val provinceCode = cityList[j].code
                            var headString: String = HanziToPinyin.getInstance().getPinYin(provinceName)
                            val districtList: List<DistrictModel>? = cityList[j].districtList
                            // A province whose pinyin is empty is skipped, both from the list and
                            // from the sidebar letters. A name whose pinyin starts with "g" is
                            // filed under "G".
                            if (headString.isNotEmpty()) {
                                headString.substring(0, 1).uppercase(Locale.getDefault()).also { headString = it }
                                val cityBean = PinYinCityComparator.CityBean<Any>()
                                cityBean.setName(provinceName)
                                cityBean.setCode(provinceCode)
                                // The district list becomes the sub-list that onItemClick checks
                                // before going one level down.
                                cityBean.setSubList(districtList)
                                cityBean.setSortLetter(headString)
                                mSectionList.add(headString)
                                mCityList.add(cityBean)
                            }
                        }
                    }
                    break;
                }
            }
            // One letter is collected per province, so the letters are sorted and then passed
            // through removeDuplicates before becoming the sidebar index.
            mSectionList.sort()
            val mLetterArray: Array<String> = CommonUtils.instance.removeDuplicates(mSectionList).toTypedArray()
            b.sideBar.setDataResource(mLetterArray)
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }

    companion object {
        const val CHOOSE_REQUEST = 10001
        const val CODE = "code"  //国家的 code
        const val COUNTRY = "Country"

        /**
         * Without extras, getIntentData reads country and code back as empty strings.
         */
        fun startActivity(context: Activity) {
            val intent = Intent(context, PersonalProvinceActivity::class.java)
            context.startActivityForResult(intent, CHOOSE_REQUEST)
        }

        fun startActivity(context: Activity, country: String?, code: String?) {
            val intent = Intent(context, PersonalProvinceActivity::class.java)
            intent.putExtra(COUNTRY, country)
            intent.putExtra(CODE, code)
            context.startActivityForResult(intent, CHOOSE_REQUEST)
        }
    }

}
