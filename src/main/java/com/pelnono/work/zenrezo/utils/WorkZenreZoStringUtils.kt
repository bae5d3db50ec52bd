/*
 * Turns work-space folder records into display text for the UI. Mime type, host flag and the type
 * of the resource being opened decide whether a name comes from a department, from a user, from a
 * fixed string resource or from the stored name. createDisplayNameSource is the public entry
 * point: it wraps the callback-based resolveDisplayName in a Flowable that writes the chosen name
 * and icon into the item. Scope ids carry a type prefix, built by the getters and removed by the
 * parse methods. All callers share one instance through the companion.
 */
package com.pelnono.work.zenrezo.utils

import android.annotation.SuppressLint
import android.content.Context
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.type.ResourceMimeType
import com.pelnono.work.utils.BusinessUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class WorkZenreZoStringUtils private constructor() {
    fun getDepartmentPrefix(): String{
        return "D-"
    }
    fun getUserPrefix(): String{
        return ""
    }

    /**
     * Builds the current user's scope id in the same form that parseScopeId reads back.
     */
    fun getCurrentUserScopeId():String{
        return getUserPrefix()+ App.instance.getUserInfo.id
    }

    /**
     * The prefix match ignores case and removes every occurrence, so "D-42" and "d-42" both give
     * 42. toLong throws NumberFormatException if anything non-numeric remains.
     */
    fun parseDepartmentId(scopeId:String):Long{
        return scopeId.replace(getDepartmentPrefix(),"",true).toLong()
    }

    private fun parseScopeId(scopeId:String):Long{
        return scopeId.replace(getUserPrefix(),"",true).toLong()
    }

    /**
     * Only 1 and 2 are mapped explicitly; any other value, including 0 or a negative, gets the
     * end-time text.
     */
    fun getNotifyText(context: Context,notifyType:Int): String {
        return when (notifyType) {
            1->{
                context.getString(R.string.home_work_notify_end_collect_text)
            }
            2->{
                context.getString(R.string.home_work_notify_every_time_text)
            }
            else->{
                context.getString(R.string.home_work_notify_end_time_text)
            }
        }
    }

    private fun isParticipationFolder(item: ResourceTable, intentRes: ResourceTable): Boolean {
        // isHost is nullable, so comparing with true treats null as false.
        return item.mimeType == 3006 && item.isHost == true && intentRes.mimeType != 3001
    }

    private fun isShareFolder(item: ResourceTable, intentRes: ResourceTable): Boolean {
        return item.mimeType == 3005 && item.isHost == true && intentRes.mimeType != 3001
    }

    /**
     * The Flowable is cold, so each subscription runs the lookup again and mutates the same item.
     * It emits once and completes only when the callback fires; if the callback never runs, the
     * stream never emits.
     */
    @SuppressLint("CheckResult")
    @Suppress("UNCHECKED_CAST")
    fun createDisplayNameSource(
        context: Context,
        item: ResourceTable,
        enterpriseTable: EnterpriseTable,
        intentRes: ResourceTable,
        isHome: Boolean
    ): Flowable<ResourceTable> {
        return Flowable.create<ResourceTable?>({ e ->
            resolveDisplayName(context, item, enterpriseTable, intentRes, isHome) { name, logo ->
                item.apply {
                    this.name = name
                    // A null logo keeps the icon already on the item instead of clearing it.
                    logo?.let {
                        this.icon = it
                    }
                    e.onNext(this)
                    e.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Branches are tried in order and the first match wins, so order matters. For example, a 3003
     * item opened from a 3001 resource skips the user branch and falls through to getDefaultName.
     */
    private fun resolveDisplayName(
        context: Context,
        item: ResourceTable,
        enterpriseTable: EnterpriseTable,
        intentRes: ResourceTable,
        isHome: Boolean,
        onResponse: (String, String?) -> Unit
    ) {
        when {
            // Department folders need a scope id; without one, the stored name is used, or an
            // empty string if that is null.
            ResourceMimeType.departmentMimeTypeList.contains(item.mimeType) -> {
                item.scopeId?.apply {
                    val departmentId = parseDepartmentId(this)
                    BusinessUtil.getInstance().getDepartment(departmentId, enterpriseTable).apply {
                        // The format string takes the department name as its single argument.
                        val departmentNameResId = getFolderNameResId(item.mimeType)
                        val enterpriseStructureName =
                            context.getString(departmentNameResId, this.name)
                        onResponse(enterpriseStructureName, this.logo)
                    }
                } ?: onResponse(item.name ?: "", null)
            }

            // The user branch is skipped on the home screen and when the opened resource has mime
            // type 3001. scopeId is asserted non-null here, so a missing id throws.
            getOtherFolder(item.mimeType) && intentRes.mimeType != 3001 && isHome.not() -> {
                val parseScopeId = parseScopeId(item.scopeId!!)
                // The display name and avatar arrive asynchronously, so onResponse runs inside
                // this callback rather than before the method returns.
                UserCheckUtils.instance.loadUserOrDefault(parseScopeId) { user ->
                    val departmentNameResId = getFolderNameResId(item.mimeType)
                    val enterpriseStructureName =
                        context.getString(departmentNameResId, user.nickName)
                    onResponse(enterpriseStructureName, user.avatar)
                    Logger.logWarn("sgl","avatar===${user.avatar}")
                }
            }
            // This branch only sees items not matched above. 3005 and 3006 are not in
            // getOtherFolder, so these two checks decide host-owned share and participation
            // folders.
            isShareFolder(item, intentRes) -> {
                onResponse(context.getString(R.string.default_share_folder), null)
            }

            isParticipationFolder(item, intentRes) -> {
                onResponse(context.getString(R.string.default_participation_folder), null)
            }

            // Inside a 10002 resource, a 3008 item keeps its stored name instead of the
            // private-space default.
            intentRes.mimeType == 10002 && item.mimeType == 3008 -> {
                onResponse(item.name ?: "", null)
            }
            else -> {
                onResponse(getDefaultName(context, item), null)
            }
        }
    }

    /**
     * Fixed types map to string resources. For 3005 and 3006, a non-host item keeps its own name.
     * Unknown types fall back to the stored name, or an empty string if that is null.
     */
    private fun getDefaultName(context: Context, item: ResourceTable): String {
        with(item) {
            return when (mimeType) {
                1000 -> {
                    context.getString(R.string.enterprise_folder)
                }
                1001 -> {
                    context.getString(R.string.enterprise_common_folder)
                }
                3001 -> {
                    context.getString(R.string.personal_work_bench_text)
                }
                3002 -> {
                    context.getString(R.string.my_work_folder)
                }
                3003 -> {
                    context.getString(R.string.personal_recycle_bin_text)
                }
                3004 -> {
                    context.getString(R.string.personal_chat_record_text)
                }
                3005 -> {
                    if (isHost == true) {
                        context.getString(R.string.personal_share_text)
                    } else {
                        name ?: ""
                    }
                }
                3006 -> {
                    if (isHost == true) {
                        context.getString(R.string.personal_participation_text)
                    } else {
                        name ?: ""
                    }
                }
                3007 -> {
                    context.getString(R.string.personal_other_participation_text)
                }
                3008 -> {
                    context.getString(R.string.personal_private_space)
                }
                4000 -> {
                    context.getString(R.string.enterprise_work_bench_text)
                }
                4001 -> {
                    context.getString(R.string.enterprise_recycle_bin_text)
                }
                4002 -> {
                    context.getString(R.string.enterprise_private_space_text)
                }
                4003 -> {
                    context.getString(R.string.enterprise_chat_record_text)
                }
                4004 -> {
                    context.getString(R.string.enterprise_share_text)
                }
                4005 -> {
                    context.getString(R.string.enterprise_participation_text)
                }
                else -> {
                    name ?: ""
                }
            }
        }
    }

    // Format string for a folder named after its owner (department or user)
    private fun getFolderNameResId(mimeType: Int): Int {
        // Some types share a format: 3003 and 2001 both use the recycle format, while 3004 and
        // 2003 both use the chat-record format. Any type not listed gets the common format, so
        // each type resolves to a format.
        return when (mimeType) {
            3000 -> {
                R.string.folder_personal_name_format
            }
            3003, 2001 -> {
                R.string.folder_recycle_name_format
            }
            3004 -> {
                R.string.folder_chat_record_name_format
            }
            2000 -> {
                R.string.folder_department_name_format
            }
            2002 -> {
                R.string.folder_private_space_name_format
            }
            2003 -> {
                R.string.folder_chat_record_name_format
            }
            2004 -> {
                R.string.folder_share_name_format
            }
            2005 -> {
                R.string.folder_participation_name_format
            }
            10000 -> {
                R.string.folder_share_name_format
            }
            10001 -> {
                R.string.folder_participation_name_format
            }
            10002 -> {
                R.string.folder_private_space_name_format
            }
            else -> {
                R.string.folder_common_name_format
            }
        }
    }

    // Folder types whose display name comes from the owning user
    private fun getOtherFolder(mimeType: Int): Boolean {
        return when (mimeType) {
            // The trailing comma after 10002 is valid Kotlin syntax for when-branch conditions.
            3000,
            3003,
            3004,
            10000,
            10001,
            10002,
            -> {
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     * Holds the single instance. The private constructor means no other instance can be created.
     */
    private object InstanceHolder {
        val utils = WorkZenreZoStringUtils()
    }

    companion object {
        val instance: WorkZenreZoStringUtils = InstanceHolder.utils
        /**
         * The JvmName is needed because this function and the getter of the instance property
         * would otherwise share the JVM signature getInstance(). Java callers use obtain()
         * instead.
         */
        @JvmName("obtain")
        fun getInstance(): WorkZenreZoStringUtils = instance
    }
}
