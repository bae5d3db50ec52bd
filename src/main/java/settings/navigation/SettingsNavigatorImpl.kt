/*
 * Opens each settings screen by starting its activity through an explicit Intent built from the
 * caller's context, with no extras or flags.
 */
package settings.navigation

import android.content.Context
import android.content.Intent
import com.pelnono.setting.AboutActivity
import com.pelnono.setting.BlackListActivity
import com.pelnono.setting.ComplaintAndFeedbackActivity
import com.pelnono.setting.ComplaintListActivity
import com.pelnono.setting.FeedBackActivity
import com.pelnono.setting.FeedBackListActivityList
import com.pelnono.setting.GeneralSettingsActivity
import app.setting.SettingApiImpl

/**
 * 设置导航实现
 */
class SettingsNavigatorImpl : SettingApiImpl {
    
    /**
     * No flags are set, so the context should be an Activity. Starting from a non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    override fun openBlackList(context: Context) {
        context.startActivity(Intent(context, BlackListActivity::class.java))
    }
    
    /**
     * Opens the feedback list screen, which is a different activity from the single feedback form
     * opened by openFeedBack.
     */
    override fun openFeedBackList(context: Context) {
        context.startActivity(Intent(context, FeedBackListActivityList::class.java))
    }
    
    override fun openFeedBack(context: Context) {
        context.startActivity(Intent(context, FeedBackActivity::class.java))
    }
    
    override fun openAbout(context: Context) {
        context.startActivity(Intent(context, AboutActivity::class.java))
    }
    
    /**
     * Opens the combined complaint and feedback screen. The list of complaints is opened
     * separately by openComplaintList.
     */
    override fun openComplaintAndFeedback(context: Context) {
        context.startActivity(Intent(context, ComplaintAndFeedbackActivity::class.java))
    }
    
    override fun openGeneralSettings(context: Context) {
        context.startActivity(Intent(context, GeneralSettingsActivity::class.java))
    }
    
    override fun openComplaintList(context: Context) {
        context.startActivity(Intent(context, ComplaintListActivity::class.java))
    }
}
