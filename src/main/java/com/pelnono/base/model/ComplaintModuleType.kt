/*
 * IntDef annotation with source retention that names the kinds of complaint target. The values are
 * not contiguous (0 to 2, 3001, 3002, 4001), so they cannot index an array or be checked as one
 * numeric range.
 */
package com.pelnono.base.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * description 投诉类型
 * 0-用户、1-群聊、2-企业圈、3001-gou-drive 文件分享 3002-gou-drive 设置分享ID 4001-动态举报
 */
@IntDef(
    ComplaintModuleType.USER,
    ComplaintModuleType.GROUP,
    ComplaintModuleType.ENTERPRISE,
    ComplaintModuleType.GOU_DRIVE_FILE,
    ComplaintModuleType.GOU_DRIVE_SHARE_ID,
    ComplaintModuleType.MOMENTS
)
@Retention(AnnotationRetention.SOURCE)
annotation class ComplaintModuleType {
    companion object{
        const val USER = 0
        const val GROUP = 1//群聊
        const val ENTERPRISE = 2//个人用户也编辑看到他人的主页,在这里登记的企业信息
        const val GOU_DRIVE_FILE = 3001
        const val GOU_DRIVE_SHARE_ID = 3002
        const val MOMENTS = 4001//动态举报
    }
}
