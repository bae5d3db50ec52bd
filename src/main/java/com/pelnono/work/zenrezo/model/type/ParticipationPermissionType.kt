/*
 * Gathers the int codes for setting participation permissions into one @IntDef, so lint warns when
 * an annotated int falls outside them. The codes sit in three ranges: single digits for selection
 * steps, the 100s for file operations and the 200s for participation and sharing.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

//参与权限设置权限
@IntDef(
    ParticipationPermissionType.SELECT_SHARE_MEMBER,
    ParticipationPermissionType.SELECT_FOLDER_NO_INCLUDE,
    ParticipationPermissionType.SELECT_SAVE_LOCATION,
    //文件目录权限类型
    ParticipationPermissionType.ADD_FILE,
    ParticipationPermissionType.EDITOR_FILE,
    ParticipationPermissionType.DELETE_FILE,
    ParticipationPermissionType.DOWNLOAD_FILE,
    ParticipationPermissionType.COPY_FILE,
    ParticipationPermissionType.OTHER,
    ParticipationPermissionType.PARTICIPATION,
    ParticipationPermissionType.SHARE
)
/**
 * Here 1–3 are selection steps and differ from ZenreZoPermissionType's 1–3. 101–106 and 201–202
 * repeat that type's numbers with the same labels.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ParticipationPermissionType {
    /**
     * Codes start at 1 for selection steps, 101 for file operations and 201 for participation and
     * sharing, so no two ranges overlap; a new code stays distinct from the others only if it
     * keeps to its range.
     */
    companion object {
        //选择任务分享至(人员或部门)
        const val SELECT_SHARE_MEMBER = 1

        //选择文件夹(不含子目录)
        const val SELECT_FOLDER_NO_INCLUDE = 2

        //选择保存位置
        const val SELECT_SAVE_LOCATION = 3

        /**
         * 添加文件
         */
        const val ADD_FILE = 101

        /**
         * 编辑文件
         */
        const val EDITOR_FILE = 102

        /**
         * 删除文件
         */
        const val DELETE_FILE = 103

        /**
         * 下载文件
         */
        const val DOWNLOAD_FILE = 104

        /**
         * 复制到
         */
        const val COPY_FILE = 105

        /**
         * 其他
         */
        const val OTHER = 106

        /**
         * 参与
         */
        const val PARTICIPATION = 201

        /**
         * 分享
         */
        const val SHARE = 202
    }
}
