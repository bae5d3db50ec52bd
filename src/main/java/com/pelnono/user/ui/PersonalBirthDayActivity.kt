/*
 * Lets the user pick a birthday and returns it to the caller as a UTC "yyyy-MM-dd'T'HH:mm:ss"
 * string in the "time" extra. getIntentData reads the starting value into strDate. initValue first
 * shows the server's current time, then, if strDate is nonzero, shows that date instead. Every
 * candidate date goes through setBirthDayText, which rejects days after server time and otherwise
 * stores the date in the shared calendar field and shows it with ConsUtil's text. Save returns
 * whatever date was last accepted.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ConsUtil
import com.pelnono.base.utils.TimeUtil
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityBirthBinding
import app.logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PersonalBirthDayActivity : BaseBindActivity<ActivityBirthBinding>() {


    private var oldStrDate: Long = 0
    private var strDate: Long = 0
    /**
     * The same pattern, always in UTC, parses the incoming date and formats the result.
     */
    private val dateFormatYmdHms = "yyyy-MM-dd'T'HH:mm:ss"

    override fun getLayoutId(): Int {
        return R.layout.activity_birth
    }

    override fun initValue() {
        super.initValue()
        //默认服务器时间
        calendar.timeInMillis = TimeUtil.getInstance()!!.serverTime
        setBirthDayText(calendar)
        // A strDate of 0 means no stored birthday, so the server-time default stays.
        if (strDate != 0.toLong()) {
            // The millis are converted to text and parsed back with the UTC pattern. On
            // ParseException the message is logged and the default remains shown.
            val finalStr = TimeUtil.getInstance()!!.dealDateFormatNormal(strDate)
            val format = SimpleDateFormat(dateFormatYmdHms)
            format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = format.parse(finalStr)
                val calendarParse = Calendar.getInstance()
                calendarParse.time = date
                setBirthDayText(calendarParse)
            } catch (e: ParseException) {
                Logger.logWtf(e.message)
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.birthday))
    }

    // 日期不晚于服务器时间时，记录并显示生日及星座
    private fun setBirthDayText(calendar: Calendar) {
        // Calendar months are 0-based, so 1 is added for the text and subtracted again when
        // setting.
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        val cal = Calendar.getInstance()
        // Sets the candidate to 00:00:00 local time on that day for the comparison with server
        // time.
        cal[year, month - 1, day, 0, 0] = 0
        val serverTime = TimeUtil.getInstance()!!.serverTime
        Log.e("dou", "cur==" + cal.timeInMillis)
        Log.d("dou", "serverTime=$serverTime")
        // A day after server time is silently ignored, so the previous date and text stay as they
        // were.
        if (cal.timeInMillis > serverTime) {
            return
        }
        // Only the date fields of the shared calendar change; its time of day is kept.
        this.calendar[year, month - 1] = day
        // The text is unpadded, so month 3, day 7 gives "…-3-7".
        val text = ConsUtil.getCons("$year-$month-$day")
        val finalText = getString(R.string.birthday_text_format, text)
        // This calendar is the parameter, which shadows the field, so the picked date's millis are
        // formatted with finalText as the pattern.
        val formatTime = TimeUtil.getInstance()?.getFormatTime(calendar.timeInMillis, finalText)
        b.tvBirthday.text = formatTime
    }

    companion object {
        private const val STR_DATE = "strDate"
        /**
         * Request code the caller matches in onActivityResult.
         */
        const val CHOOSE_REQUEST = 10002

        fun startActivityForResult(activity: Activity, strDate: Long) {
            val intent = Intent(activity, PersonalBirthDayActivity::class.java)
            intent.putExtra(STR_DATE, strDate)
            activity.startActivityForResult(intent, CHOOSE_REQUEST)
        }
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {

        override fun onSingleClick(v: View) {
            // Save returns the shared calendar formatted as a UTC string, then closes with
            // RESULT_OK.
            if (v === b.btnBirthdaySave) {
                val intent = Intent()
                Log.e("dou", "time======" + getFormatDate(dateFormatYmdHms))
                intent.putExtra("time", getFormatDate(dateFormatYmdHms))
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (v === b.llBirthdayContainer) {
                showPickMonthView()
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        oldStrDate = intent.getLongExtra(STR_DATE, 0)
        strDate = intent.getLongExtra(STR_DATE, 0)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.btnBirthdaySave, b.llBirthdayContainer)
    }

    fun getFormatDate(pattern: String?): String? {
        val format = SimpleDateFormat(pattern)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(calendar.time)
    }

    /**
     * Shared state holding the accepted date: the picker starts from it, setBirthDayText updates
     * it and getFormatDate reads it.
     */
    var calendar: Calendar = Calendar.getInstance()

    /**
     * 选择生日
     */
    fun showPickMonthView() {
        //时间选择器
        val pvTime = TimePickerBuilder(
            this
        ) { date: Date, v: View? ->
            val select = Calendar.getInstance()
            // The picker shows year, month and day only. The picked date still has to pass the
            // server-time check before it is accepted.
            select.time = date
            setBirthDayText(select)
        } //年月日时分秒 的显示与否，不设置则默认全部显示
            .setTitleText("选择")
            .setTitleSize(20)
            .setDate(calendar)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()
        pvTime.show()
    }
}
