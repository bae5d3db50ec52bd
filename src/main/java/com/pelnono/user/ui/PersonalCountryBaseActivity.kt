/*
 * Shows a pinyin-sorted place list with a letter sidebar and a sliding section header, and returns
 * either a place chosen further down or the device's current location as the activity result.
 * Subclasses fill mCityList and level before calling initView, which sorts that list and builds
 * the adapter from it. A TdtMapListener reports location to the instance held in
 * personlBaseActivity, which stores the LocationResult, shows it and, while oldCountry is empty,
 * also shows it as the selection. Pressing save turns that result into an UpdateUserParam under
 * "data"; an OK result from any child picker is passed straight back up.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.LanguageUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.adapter.NewCityAdapter
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.componet_uniapp.TdtMapListener
import com.pelnono.location.model.tdt.LocationResult
import com.pelnono.location.tdt.transform
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityPersonalCityBinding
import com.pelnono.user.model.param.UpdateUserParam
import java.io.InputStream
import java.util.ArrayList
import java.util.Collections

open class PersonalCountryBaseActivity : BaseBindActivity<ActivityPersonalCityBinding>() {

    /**
     * Built in initNavigationView; touching it before initView has run, including through
     * onViewItemClickListener, throws because it is lateinit.
     */
    lateinit var mCityAdapter: NewCityAdapter

    var country:String = ""
    var provinceName:String = ""
    var cityName:String = ""
    var regionName:String = ""
    var code:String = ""
    /**
     * Filled by subclasses before initView and sorted in place there, so positions given to
     * getCityBean follow the sorted order the adapter shows.
     */
    var mCityList = ArrayList<PinYinCityComparator.CityBean<*>>()
    /**
     * Handed to the adapter when it is built, so a subclass must set it, one of LEVEL_1 to
     * LEVEL_4, before calling initView.
     */
    var level:Int = 1
    protected val userInfo: GetUserInfo = App.getInstance().getUserInfo
    /**
     * Set only by setLocationSuccess; upDateAddress refuses to save while it is null.
     */
    private var locationResult:LocationResult? = null

    /**
     * Created on first access with whatever activity AppManager reports on top; if none is on top
     * it stays null and initAmap starts nothing. Its two callbacks go to setLocationSuccess and
     * setLocationFail.
     */
    val mLocationObserver: TdtMapListener? by lazy {
        AppManager.instance().topActivity?.run {
            TdtMapListener(this, {
                setLocationSuccess(it)
            }, {
                setLocationFail()
            })
        }
    }

    companion object {
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
        const val LEVEL_3 = 3
        const val LEVEL_4 = 4
        /**
         * Points to the last instance that ran initView; setLocationSuccess writes its result and
         * labels to this instance, which need not be the one that received the callback.
         */
        lateinit var personlBaseActivity: PersonalCountryBaseActivity
        /**
         * While this is empty, each successful location is also shown as the current selection.
         */
        var oldCountry = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_city
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        personlBaseActivity = this
        setHeadTitle(getString(R.string.city_choice))
        initNavigationView()
    }

    private fun initNavigationView() {
        val mLayoutManager = LinearLayoutManager(this)
        b.rvCity.layoutManager = mLayoutManager

        // Sorting before the adapter is built means the adapter gets rows grouped by pinyin
        // letter.
        Collections.sort(mCityList, PinYinCityComparator())
        mCityAdapter = NewCityAdapter(mCityList, this@PersonalCountryBaseActivity, level)
        b.rvCity.adapter = mCityAdapter
        b.rvCity.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                letterScroll()

            }
        })
        b.sideBar.setDialog(b.tvLetterDialog)

        // The sidebar passes the touched letter as a string; its first char picks the first row of
        // that section, which is scrolled to the very top.
        b.sideBar.setOnTouchItemListener { s -> mLayoutManager.scrollToPositionWithOffset(mCityAdapter.getPositionForSection(s[0]), 0) }
    }

    /**
     * Keeps tvLetterHeader in step with the list: its text comes from the row under the header's
     * top edge, and its offset comes from the row just below its bottom edge.
     */
    private fun letterScroll() {
        val v = b.rvCity
            .findChildViewUnder((b.tvLetterHeader.measuredWidth / 2).toFloat(), (3).toFloat())
        // A row without a contentDescription leaves the previous letter in place.
        if (v != null && v.contentDescription != null) {
            b.tvLetterHeader.text = v.contentDescription.toString()
        }

        val v1 = b.rvCity.findChildViewUnder((b.tvLetterHeader.measuredWidth / 2).toFloat(), (b.tvLetterHeader.measuredHeight + 1).toFloat())

        if (v1 != null && v1.tag != null) {
            val tag = v1.tag as Int
            val dx = v1.top - b.tvLetterHeader.measuredHeight
            // A row tagged 1 whose top is still below zero pushes the header up by the overlap:
            // with a 40px header and that row's top at 25, translationY becomes 25 - 40 = -15. A
            // row tagged 2 puts the header back at 0.
            if (tag == 1) {
                if (v1.top > 0) {
                    b.tvLetterHeader.translationY = dx.toFloat()
                } else {
                    b.tvLetterHeader.translationY = 0f
                }
                /*获取v1的tag，根据tag来判断*/
            } else if (tag == 2) {
                b.tvLetterHeader.translationY = 0f
            }
        }
    }

    private fun upDateAddress() {
        // Without a location there is nothing to save, so the user is told location is still in
        // progress.
        if (locationResult == null) {
            ToastUtils.error(R.string.locationing)
            return
        }
        val intent = Intent()
        val updateUserParam = UpdateUserParam()
        // The located address overwrites these fields, whatever was picked in the list; missing
        // parts become empty strings.
        locationResult?.addressComponent?.apply {
            country = nation ?: ""
            cityName = city ?: ""
            provinceName = province ?: ""
            regionName = county ?: ""
            code = city_code ?: ""
        }
        locationResult?.location?.apply {
            // Coordinates go through transform before saving; its y is stored as latitude and its
            // x as longitude.
            val tdtGpsPoint = transform(lat, lon)
            updateUserParam.latitude = tdtGpsPoint.y
            updateUserParam.longitude = tdtGpsPoint.x
        }
        // Fields unrelated to place are taken from the current user so the update carries them
        // unchanged.
        updateUserParam.signature = userInfo.signature
        updateUserParam.birthday = userInfo.birthday
        updateUserParam.sex = userInfo.sex
        updateUserParam.city = cityName
        updateUserParam.province = provinceName
        updateUserParam.nation = country
        updateUserParam.district = regionName
        updateUserParam.districtCode = code
        // The caller reads the UpdateUserParam from the "data" extra of the OK result.
        intent.putExtra("data", updateUserParam)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                // Only the save button is wired to this listener, in bindEventListener.
                b.llBtnSave -> {
                    upDateAddress()
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llBtnSave)
    }


    /** The row click as a function; setting it sets the adapter's listener. */
    var onViewItemClickListener: ((Int) -> Unit)? = null
        set(value) {
            // A null function clears the adapter's listener; otherwise the function is wrapped as
            // one. Because this needs mCityAdapter, set it only after initView.
            field = value
            setOnViewItemClickListener(value?.let { NewCityAdapter.OnItemClickListener(it) })
        }

    open fun setOnViewItemClickListener(onItemClickListener: NewCityAdapter.OnItemClickListener?) {
        mCityAdapter.setOnItemClickListener(onItemClickListener)
    }

    /**
     * Reads the same sorted list the adapter was built from, so an adapter position maps to the
     * row shown there.
     */
    open fun getCityBean(position: Int): PinYinCityComparator.CityBean<*> {
        return mCityList[position]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result from a child picker, whatever its request code, is forwarded unchanged and
        // this screen closes, so a chain of pickers unwinds back to the first caller. Other
        // results leave this screen open.
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * 获取xml文件
     */
    fun openLocalListXml(): InputStream {
        // An English UI reads the English asset and every other language reads the default one;
        // the caller must close the returned stream.
        return if (LanguageUtil.languageIsEnglish()) {
            assets.open("locList_en.xml")
        } else
            assets.open("locList.xml")
    }

    open fun initAmap() {
        // The label reads as locating until setLocationSuccess replaces it; a failure only writes
        // a log entry, so the label stays as it is.
        setLocation(R.string.locationing)
        mLocationObserver?.startLocation()
    }

    open fun setLocation(@StringRes resId: Int) {
        b.tvLocation.setText(resId)
    }

    open fun setLocation(text: String) {
        b.tvLocation.text = text
    }

    protected open fun setLocationFail() {
        Logger.logWtf("locationFail")
    }

    protected open fun setLocationSuccess(aMapLocation: LocationResult) {
        // A result without an addressComponent changes nothing.
        aMapLocation.addressComponent?.let {
            country = it.nation ?: ""
            provinceName = it.province ?: ""
            cityName = it.city ?: ""
            code = it.city_code ?: ""
            personlBaseActivity.locationResult = aMapLocation
            // The label joins nation, province, city and county with spaces.
            val location = "$country $provinceName $cityName ${it.county}"
            personlBaseActivity.setLocation(location)
            if (TextUtils.isEmpty(oldCountry))
                personlBaseActivity.showSelect(location)
        }
    }

    open fun showSelect(cityName: String) {
        b.tvSelect.text = getText(R.string.choice_addr).toString() + cityName
        b.tvSelect.visible()
    }
}
