package com.pelnono.base.common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.ui.BaseActivity
import kotlin.system.exitProcess

/**
 * @describe: AppManager 用于管理的应用程序中的 Activitys
 */
class AppManager private constructor() {

    /**
     * Lazily created singleton. The lock on instance() keeps two threads from each building one.
     */
    companion object {
        // 保存此 AppManager的单例类。
        private var instance: AppManager? = null

        /**
         * 多线程安全的。
         */
        @Synchronized fun instance(): AppManager {
            if (instance == null) instance = AppManager()

            return instance!!
        }
    }

    /**
     * Kept in the order addActivity was called, so the last entry is treated as the top.
     */
    private val activities = ArrayList<BaseActivity>()
    var currentActivity: Activity? = null

    private fun finishActivitiesMatching(function: (activity: Activity) -> Boolean) {
        if(activities.isEmpty()) return

        // Removing through the iterator avoids ConcurrentModificationException while the list is
        // being walked.
        val it = activities.iterator()
        while (it.hasNext()) {
            val activity = it.next()
            if (function(activity)) {
                if (!activity.isFinishing) activity.finish()

                it.remove()
            }
        }
    }

    /**
     * 将一个活动添加到列表中。
     */
    fun addActivity(activity: BaseActivity) {
        activities.add(activity)
    }

    /***
     * @return maybe：the top Activity.
     * can be null if no Activity in stack now.
     */
    /** The top screen, as a property for Kotlin callers. */
    val topActivity: BaseActivity?
        @JvmName("topActivityValue") get() = getTopActivity()

    fun topActivity(): BaseActivity? = getTopActivity()

    fun getTopActivity(): BaseActivity? {
        return if (activities.isEmpty()) null else activities.last()
    }

    /**完全退出应用*/
    fun exitApp() {
        finishActivitiesMatching { true }
        val currentPID = Process.myPid()//获取当前进程ID
        Process.killProcess(currentPID)//杀死当前进程ID
        exitProcess(0)
    }

    /**
     * 结束活动
     */
    fun finishActivity(activity: Activity) {
        // With an empty list the activity is not finished at all.
        if (activities.isEmpty()) return

        if (activities.contains(activity)) activities.remove(activity)

        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * 按类完成活动
     */
    fun finishActivityByClass(activityClass: Class<out Activity>) {
        // Matches the exact class only, so subclasses are left alone.
        finishActivitiesMatching { it.javaClass == activityClass }
    }

    /**
     * 通过Name结束活动
     */
    fun finishActivityByName(activityName: String) {
        // filter makes a copy, so finishActivity can remove entries without disturbing this loop.
        activities
                .filter { it.componentName.className == activityName }
                .forEach { finishActivity(it) }
    }

    /**
     * 全部退出活动列表
     */
    fun finishAll(onResponse: (() -> Unit)? = null) {
        // Reversing first finishes the top activity first. The list is empty afterwards.
        // onResponse runs only if no exception was thrown.
        try {
            // 反转活动堆栈到结束生命周期的顺序。
            activities.reverse()
            val it = activities.iterator()
            while (it.hasNext()) {
                val activity = it.next()
                if (!activity.isFinishing) activity.finish()
                printWoodyMsg("$activity finishing")
                it.remove()
            }

            onResponse?.invoke()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 退出全部除了当前名字
     */
    fun finishOthersByName(activityName: String) {
        // 反转活动堆栈到结束生命周期的顺序。
        activities.reverse()
        val it = activities.iterator()
        while (it.hasNext()) {
            val activity = it.next()
            if (activity.componentName.className != activityName) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
                it.remove()
            }
        }
        activities.reverse()
    }

    /**
     * 结束类以上的所有活动。
     *
     * @param clazz class
     */
    fun finishAboveClass(clazz: Class<*>) {
        // 反转活动堆栈到结束生命周期的顺序。
        activities.reverse()
        val it = activities.iterator()
        while (it.hasNext()) {
            val activity = it.next()
            // Stops at the topmost instance of clazz and keeps it and everything below it. With no
            // match, every activity is finished.
            if (activity.javaClass == clazz)
                break
            else {
                if (!activity.isFinishing) {
                    activity.finish()
                }
                it.remove()
            }
        }
        activities.reverse()
    }

    /**
     * Returns the list of activity.
     *
     * @return the list of activity
     */
    fun getActivityList(): ArrayList<BaseActivity> = activities

    val activityList: ArrayList<BaseActivity>
        @JvmName("activityListValue") get() = activities

    fun finishAllActivity() = finishAll()

    /**
     * 获取得到的所有活动。
     *
     * @return the stack of activities
     */
    fun getActivityStack() = activities

    /**
     * 判断一个活动是否为列表中的最后一个。
     *
     * @param activity The activity.
     * @return `true`: yes<br></br>`false`: no
     */
    fun isLastActivity(activity: Activity): Boolean {
        // True only when the list holds exactly one entry and it is this activity.
        return activities.isNotEmpty() && activity == activities[0] && activities.size == 1
    }

    /**
     * Returns whether it contains activity of clazz in stack.
     *
     * @param clazz The class.
     * @return `true`: yes<br></br>`false`: no
     */
    fun containsActivityClass(clazz: Class<*>): Boolean {
        return activities.any { it.componentName.className == clazz.name }
    }

    /**
     * Returns whether it contains activity of clazz in stack.
     *
     * @param activityName The activityName.
     * @return `true`: yes<br></br>`false`: no
     */
    fun containsActivityName(activityName: String): Boolean {
        return activities.any { it.componentName.className == activityName }
    }

    /**
     * 判断是否服务正在运行。
     *
     * @param context context.
     * @param serviceName serviceName.
     */
    /*获取是否还有Service在运行*/
    fun isServiceRunning(context: Context, serviceName: String): Boolean {
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every running service. Only the class name is compared, not
        // the package.
        val serviceList = mActivityManager.getRunningServices(Integer.MAX_VALUE) as List<ActivityManager.RunningServiceInfo>
        for (serviceInfo in serviceList) {
            if (serviceInfo.service.className == serviceName) return true
        }
        return false
    }

}
