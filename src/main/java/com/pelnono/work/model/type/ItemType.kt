package com.pelnono.work.model.type

/**
 * SOURCE retention means this annotation is gone after compilation, so nothing checks at build or
 * run time that a value is one of these codes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ItemType {
    companion object {
        //部门
        const val HEAD = 1 //部门头
        /**
         * Codes run from 1 to 23 with no gaps; the HINT entries are hint rows, not data fields.
         */
        const val HINT1 = 2 //只向下级部门分配角色
        const val MOBILE1 = 3
        const val MOBILE2 = 4
        const val NAME = 5 //员工全名
        const val ADDTIME = 6
        const val ENTRYTIME = 7 //入职时间
        const val DIMISSIONTIME = 8 //离职时间
        const val REENTRYTIME = 9 //复职时间
        //个人资料
        const val HINT2 = 10 //如果您可以看到教育经历，老师和大学生也可以看到
        const val EDUCATION = 11 //教育经历
        const val HINT3 = 12 //如果您可以看到身份证，老师和大学生也可以看到
        const val CONTRACT = 13 //劳动合同
        const val HINT4 = 14 //如果您可以看到身份证，老师和大学生也可以看到
        const val CERTIFICATE = 15 //证件号码
        const val HINT5 = 16 //如果您可以看到银行卡号，老师和大学生也可以看到
        const val POSITION = 17 //岗位
        const val DEPARTMENT = 18 //部门
        const val HINT6 = 19 //管理员
        const val NOSEE = 20 //不可查看
        const val CANSEE = 21 //可查看
        const val HINT7 = 22 //以下信息为离职和复职记录
        const val APPLICATION = 23 //申请员工
    }
}
