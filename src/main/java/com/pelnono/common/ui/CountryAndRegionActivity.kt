/*
 * Builds the country list from a string array whose entries hold a name and a dialling code
 * separated by "|". Each entry is shown as "name +code", and the tapped entry is returned to the
 * caller as a CityBean.
 */
package com.pelnono.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.pelnono.base.ui.BaseActivity
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.user.R

/**
 * Picks the country or region of a phone number. The choice returns as result 10002 with a
 * CityBean (name and dialling code) under "country", to request 10001.
 */
class CountryAndRegionActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_country_and_region

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.user_country_and_region)
        val countries = resources.getStringArray(R.array.user_country_codes).map {
            // An entry such as "Name|86" gives name "Name" and code "86". split takes "|"
            // literally, not as a regex, and any parts after the second are ignored.
            val parts = it.split("|")
            PinYinCityComparator.CityBean<Any?>().apply {
                name = parts[0]
                code = parts[1]
            }
        }
        val list = findViewById<ListView>(R.id.list_country)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { "${it.name} +${it.code}" })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_CODE, Intent().putExtra("country", countries[position]))
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE = 10001
        const val RESULT_CODE = 10002

        fun startActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, CountryAndRegionActivity::class.java), REQUEST_CODE)
        }
    }
}
