/*
 * Codes the permissions of a file space in three ranges: 1 to 4 for management actions such as
 * choosing members and granting space access, 101 to 106 for file operations, and 201 and 202 for
 * participation and sharing. All twelve codes are listed in @IntDef, so lint checks annotated ints
 * against them.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

@IntDef(
    ZenreZoPermissionType.SELECT_MEMBER_DEPART,
    ZenreZoPermissionType.MANAGE_SCOPE,
    ZenreZoPermissionType.BASE_AUTH_MANAGE,
    ZenreZoPermissionType.IMPORTANT_AUTH_MANAGE,
    //文件目录权限类型
    ZenreZoPermissionType.ADD_FILE,
    ZenreZoPermissionType.EDITOR_FILE,
    ZenreZoPermissionType.DELETE_FILE,
    ZenreZoPermissionType.DOWNLOAD_FILE,
    ZenreZoPermissionType.COPY_FILE,
    ZenreZoPermissionType.OTHER,
    ZenreZoPermissionType.PARTICIPATION,
    ZenreZoPermissionType.SHARE
)
@Retention(AnnotationRetention.SOURCE)
annotation class ZenreZoPermissionType {
    /**
     * The codes 101 to 106 and 201 to 202 equal those in ParticipationPermissionType, but 1 to 3
     * here name management steps rather than selection steps, and 4 exists only here.
     */
    companion object {
        /**
         * 选择成员(发起参与)
         */
        const val SELECT_MEMBER_DEPART = 1

        /**
         * 空间授权
         */
        const val MANAGE_SCOPE = 2

        /**
         * 基本权限管理
         */
        const val BASE_AUTH_MANAGE = 3

        /**
         * 重要权限管理
         */
        const val IMPORTANT_AUTH_MANAGE = 4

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
