/*
 * Int codes for ImEnterpriseContentType; most lie between 400 and 438, with
 * IM_ENTERPRISE_HOME_WORK_SUBMIT at 500 and IM_ENTERPRISE_PERMISSION at 1000. All 26 constants are
 * listed in the @IntDef and each value is distinct, so lint flags any other Int where this
 * annotation is applied. The retention is written as kotlin.annotation.Retention, the same
 * annotation that the other type files use unqualified.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(
    ImEnterpriseContentType.IM_ENTERPRISE_CREAT,
    ImEnterpriseContentType.IM_ENTERPRISE_LOGIN,
    ImEnterpriseContentType.IM_ENTERPRISE_INVITE,
    ImEnterpriseContentType.IM_ENTERPRISE_ARGEED,
    ImEnterpriseContentType.IM_ENTERPRISE_REJECT,
    ImEnterpriseContentType.IM_ENTERPRISE_ADD,
    ImEnterpriseContentType.IM_ENTERPRISE_USER_OUT,
    ImEnterpriseContentType.IM_ENTERPRISE_ATTENDANCE_UPDATE,
    ImEnterpriseContentType.IM_ENTERPRISE_APPLY_CANCELLATION,
    ImEnterpriseContentType.IM_ENTERPRISE_CANCEL_CANCELLATION,
    ImEnterpriseContentType.IM_ENTERPRISE_DISMISS_STAFF,
    ImEnterpriseContentType.IM_ENTERPRISE_INVITE_STAFF,
    ImEnterpriseContentType.IM_ENTERPRISE_SET_MEMBER_FOR_DEPARTMENT,
    ImEnterpriseContentType.IM_ENTERPRISE_UPDATE_DEPARTMENT,
    ImEnterpriseContentType.IM_ENTERPRISE_UPDATE_MANAGE_PERMISSION,
    ImEnterpriseContentType.IM_ENTERPRISE_DISPATCH_ACCOUNT,
    ImEnterpriseContentType.IM_ENTERPRISE_ADDCUSTOMER,
    ImEnterpriseContentType.IM_ENTERPRISE_SETCUSTOMERMANAGE,
    ImEnterpriseContentType.IM_ENTERPRISE_REMOVECUSTOMER,
    ImEnterpriseContentType.IM_ENTERPRISE_UPDATE_HIDDEN_CONFIG,
    ImEnterpriseContentType.IM_ENTERPRISE_EXTERNAL_ADDGROUP,
    ImEnterpriseContentType.IM_ENTERPRISE_EXTERNAL_DELGROUP,
    ImEnterpriseContentType.IM_ENTERPRISE_EXTERNAL_MODIFYGROUP,
    ImEnterpriseContentType.IM_ENTERPRISE_EXTERNAL_ADD_BYEXCEL,
    ImEnterpriseContentType.IM_ENTERPRISE_PERMISSION,
    ImEnterpriseContentType.IM_ENTERPRISE_HOME_WORK_SUBMIT,
)
annotation class ImEnterpriseContentType {
    companion object {
        /**
         * Codes start at 400, and no constant here uses 403, which falls between
         * IM_ENTERPRISE_INVITE and IM_ENTERPRISE_ARGEED.
         */
        const val IM_ENTERPRISE_CREAT = 400 //创建组织

        const val IM_ENTERPRISE_LOGIN = 401 //管理员登录

        const val IM_ENTERPRISE_INVITE = 402 //邀请

        const val IM_ENTERPRISE_ARGEED = 404 //同意消息

        const val IM_ENTERPRISE_REJECT = 405 //拒绝消息

        const val IM_ENTERPRISE_ADD = 406 //添加员工

        const val IM_ENTERPRISE_USER_OUT = 407 //移除员工

        const val IM_ENTERPRISE_ATTENDANCE_UPDATE = 408 //修改关键考勤日期

        const val IM_ENTERPRISE_APPLY_CANCELLATION = 409 //申请注销

        const val IM_ENTERPRISE_CANCEL_CANCELLATION = 410 //撤销注销

        const val IM_ENTERPRISE_DISMISS_STAFF = 411 //解散员工


        /**
         * 411 to 415 continue without gaps after 404 to 410.
         */
        const val IM_ENTERPRISE_INVITE_STAFF = 412 //邀请入职


        const val IM_ENTERPRISE_SET_MEMBER_FOR_DEPARTMENT = 413 // 设置员工部门岗位

        const val IM_ENTERPRISE_UPDATE_DEPARTMENT = 414 //修改部门

        const val IM_ENTERPRISE_UPDATE_MANAGE_PERMISSION = 415 //设置管理员权限

        /**
         * From here the values are not in ascending declaration order: 423, 427, 425, 430 and 420
         * follow 415, so match codes by equality, not by position or range.
         */
        const val IM_ENTERPRISE_DISPATCH_ACCOUNT = 423 //员工注销转移所有数据

        const val IM_ENTERPRISE_ADDCUSTOMER = 427 //添加客户

        const val IM_ENTERPRISE_SETCUSTOMERMANAGE = 425 //设置客户负责人

        const val IM_ENTERPRISE_REMOVECUSTOMER = 430 //删除客户

        const val IM_ENTERPRISE_UPDATE_HIDDEN_CONFIG = 420 //修改可见范围

        /**
         * 435 to 438 run without gaps for the IM_ENTERPRISE_EXTERNAL codes.
         */
        const val IM_ENTERPRISE_EXTERNAL_ADDGROUP = 435 //添加群成员;

        const val IM_ENTERPRISE_EXTERNAL_DELGROUP = 436 //删除群成员;

        const val IM_ENTERPRISE_EXTERNAL_MODIFYGROUP = 437 //修改群名称;

        const val IM_ENTERPRISE_EXTERNAL_ADD_BYEXCEL = 438 //通过表格添加;

        /**
         * 1000 and 500 lie outside the 400 block, so a range check over 400..438 misses these two.
         */
        const val IM_ENTERPRISE_PERMISSION = 1000  //权限修改
        const val IM_ENTERPRISE_HOME_WORK_SUBMIT = 500  //居家办公提交
    }
}
