/*
 * Classifies resources by an int mime code and groups those codes for folder checks. Codes fall in
 * blocks: 1000s enterprise, 2000s department, 3000s personal, 4000s enterprise workbench and
 * 10000s custom personal, with each block's base value standing for the owner itself. Three
 * companion predicates test a code: isInitSystemFile matches three fixed codes, isFuncFolderType
 * looks the code up in the personal and enterprise workbench sub-folder lists, and
 * isFunctionFolder excludes 0, the system codes and two custom ones. Each list property builds a
 * fresh ArrayList on every read, so a caller that changes one does not affect the next read.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

/**
 * The listed codes cover all constants in the companion, but 0 is not among them; the helper
 * functions take a plain Int without this annotation, so they can receive 0, which
 * isFunctionFolder rejects explicitly.
 */
@IntDef(
    ResourceMimeType.ENTERPRISE,
    ResourceMimeType.DEPARTMENT,
    ResourceMimeType.PERSONAL,
    //个人
    ResourceMimeType.PERSONAL_WORK_BENCH,
    ResourceMimeType.PERSONAL_WORK,
    ResourceMimeType.PERSONAL_RECYCLE_BIN,
    ResourceMimeType.PERSONAL_CHAT_RECORD,
    ResourceMimeType.PERSONAL_SHARE,
    ResourceMimeType.PERSONAL_PARTICIPATION,
    ResourceMimeType.PERSONAL_OTHER_PARTICIPATION,
    ResourceMimeType.PERSONAL_PRIVATE_SPACE,
    //部门
    ResourceMimeType.DEPARTMENT_RECYCLE_BIN,
    ResourceMimeType.DEPARTMENT_PRIVATE_SPACE,
    ResourceMimeType.DEPARTMENT_CHAT_RECORD,
    ResourceMimeType.DEPARTMENT_SHARE,
    ResourceMimeType.DEPARTMENT_PARTICIPATION,
    //企业
    ResourceMimeType.ENTERPRISE_COMMON,
    ResourceMimeType.ENTERPRISE_WORK_BENCH,
    ResourceMimeType.ENTERPRISE_RECYCLE_BIN,
    ResourceMimeType.ENTERPRISE_PRIVATE_SPACE,
    ResourceMimeType.ENTERPRISE_CHAT_RECORD,
    ResourceMimeType.ENTERPRISE_SHARE,
    ResourceMimeType.ENTERPRISE_PARTICIPATION,
    //自定义
    ResourceMimeType.CUSTOM_PERSONAL_PARTICIPATION,
    ResourceMimeType.CUSTOM_PERSONAL_SHARE,
    ResourceMimeType.CUSTOM_PERSONAL_PRIVATE_SPACE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class ResourceMimeType {
    /**
     * The predicates read the lists through their getters, so each call to isFuncFolderType
     * allocates two new lists. Example: isFuncFolderType(3003) is true through the personal list,
     * while isFuncFolderType(2001) is false because no department list is consulted.
     * homeMimeTypeList holds both enterprise codes, 1000 and 1001, and all six 4000s codes.
     */
    companion object {


        /**
         * Base codes for the enterprise, department and personal owners; their sub-codes follow as
         * base plus 1, 2 and so on, except the enterprise workbench block, which starts at 4000.
         */
        const val ENTERPRISE = 1000
        /**
         * DEPARTMENT appears in departmentMimeTypeList but in neither workbench list, so
         * isFuncFolderType returns false for it and for every 2000s code.
         */
        const val DEPARTMENT = 2000
        /**
         * PERSONAL is in no list and is not matched by isInitSystemFile, so isFunctionFolder(3000)
         * is true while isFuncFolderType(3000) is false.
         */
        const val PERSONAL = 3000

        /**
         * 个人工作台
         */
        const val PERSONAL_WORK_BENCH = 3001

        /**
         * 个人工作
         */
        const val PERSONAL_WORK = 3002

        /**
         * 个人回收站
         */
        const val PERSONAL_RECYCLE_BIN = 3003

        /**
         * 个人对话框记录
         */
        const val PERSONAL_CHAT_RECORD = 3004

        /**
         * 接收的分享
         */
        const val PERSONAL_SHARE = 3005

        /**
         * 参与
         */
        const val PERSONAL_PARTICIPATION = 3006

        /**
         * 他人参与
         */
        const val PERSONAL_OTHER_PARTICIPATION = 3007

        /**
         * 个人私空间
         */
        const val PERSONAL_PRIVATE_SPACE = 3008

        /**
         * 部门回收站
         */
        const val DEPARTMENT_RECYCLE_BIN = 2001

        /**
         * 部门私空间
         */
        const val DEPARTMENT_PRIVATE_SPACE = 2002

        /**
         * 部门对话框记录
         */
        const val DEPARTMENT_CHAT_RECORD = 2003

        /**
         * 接收的分享
         */
        const val DEPARTMENT_SHARE = 2004

        /**
         * 参与
         */
        const val DEPARTMENT_PARTICIPATION = 2005

        /**
         * 企业共用
         */
        const val ENTERPRISE_COMMON = 1001

        /**
         * 企业工作台
         */
        const val ENTERPRISE_WORK_BENCH = 4000

        /**
         * 企业回收站
         */
        const val ENTERPRISE_RECYCLE_BIN = 4001

        /**
         * 企业私空间
         */
        const val ENTERPRISE_PRIVATE_SPACE = 4002
        /**
         * 企业对话框记录
         */
        const val ENTERPRISE_CHAT_RECORD = 4003

        /**
         * 接收的分享
         */
        const val ENTERPRISE_SHARE = 4004

        /**
         * 参与
         */
        const val ENTERPRISE_PARTICIPATION = 4005

        /**
         * 自定义个人-转发
         */
        const val CUSTOM_PERSONAL_SHARE = 10000

        /**
         * 自定义个人-参与
         */
        const val CUSTOM_PERSONAL_PARTICIPATION = 10001

        /**
         * 自定义个人-私空间
         */
        const val CUSTOM_PERSONAL_PRIVATE_SPACE = 10002

        /**
         * 判断是否为初始化的系统文件夹
         */
        fun isInitSystemFile(mimeType: Int) =
            when (mimeType) {
                // Only 1000, 1001 and 3002 count as initial system folders, and isFunctionFolder
                // uses this to exclude them. Example: isFunctionFolder(3002) is false and
                // isFunctionFolder(3003) is true. isFunctionFolder(10002) is also true, because
                // among the custom codes only 10000 and 10001 are excluded. isFunctionFolder is
                // broader than isFuncFolderType: 3001 passes the first but is in neither workbench
                // list.
                ENTERPRISE, ENTERPRISE_COMMON, PERSONAL_WORK -> true
                else -> false
            }

        /**
         * 判断是否为功能文件夹类型
         */
        fun isFuncFolderType(mimeType: Int) =
            personalWorkBenchSubFolder.contains(mimeType) || enterpriseWorkBenchSubFolder.contains(
                mimeType
            )

        /**
         * 是否是功能资源
         */
        fun isFunctionFolder(mimeType: Int) =
            mimeType != 0 && !isInitSystemFile(mimeType) && mimeType != CUSTOM_PERSONAL_SHARE && mimeType != CUSTOM_PERSONAL_PARTICIPATION

        /**
         * 获取个人工作台-包括个人工作台等子文件夹（个人回收站，个人对话记录）
         *
         */
        val personalWorkBenchSubFolder: ArrayList<Int>
            get() = arrayListOf(
                PERSONAL_RECYCLE_BIN,
                PERSONAL_CHAT_RECORD,
                PERSONAL_SHARE,
                PERSONAL_PRIVATE_SPACE,
                PERSONAL_PARTICIPATION,
                PERSONAL_OTHER_PARTICIPATION
            )

        /**
         * 获取企业工作台-包括企业工作台等子文件夹（企业回收站，企业对话记录）
         */
        val enterpriseWorkBenchSubFolder: ArrayList<Int>
            get() = arrayListOf(
                ENTERPRISE_RECYCLE_BIN,
                ENTERPRISE_PRIVATE_SPACE,
                ENTERPRISE_CHAT_RECORD,
                ENTERPRISE_SHARE,
                ENTERPRISE_PARTICIPATION
            )

        /**
         * 获取部门及其功能文件夹
         */
        val departmentMimeTypeList: ArrayList<Int>
            get() = arrayListOf(
                DEPARTMENT,
                DEPARTMENT_RECYCLE_BIN,
                DEPARTMENT_PRIVATE_SPACE,
                DEPARTMENT_CHAT_RECORD,
                DEPARTMENT_SHARE,
                DEPARTMENT_PARTICIPATION
            )

        /**
         * 获取首页支持的资源类型
         */
        val homeMimeTypeList: ArrayList<Int>
            get() = arrayListOf(
                ENTERPRISE,
                ENTERPRISE_COMMON,
                ENTERPRISE_WORK_BENCH,
                ENTERPRISE_RECYCLE_BIN,
                ENTERPRISE_PRIVATE_SPACE,
                ENTERPRISE_CHAT_RECORD,
                ENTERPRISE_SHARE,
                ENTERPRISE_PARTICIPATION,
            )

    }
}
