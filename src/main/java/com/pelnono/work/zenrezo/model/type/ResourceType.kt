/*
 * Codes a directory's kind as system 0, personal 1 or function 2, or 10002 for the private-space
 * helper, under @IntDef.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

@IntDef(ResourceType.SYSTEM,
    ResourceType.PERSONAL,
    ResourceType.FUNCTION,
    ResourceType.PRIVATE_SPACE_HELP)
@Retention(AnnotationRetention.SOURCE)
annotation class ResourceType {
    /**
     * PRIVATE_SPACE_HELP has the same value, 10002, as
     * ResourceMimeType.CUSTOM_PERSONAL_PRIVATE_SPACE.
     */
    companion object {
        //系统目录
        const val SYSTEM = 0

        //个人目录
        const val PERSONAL = 1

        //功能目录(回收站等等,不可编辑)
        const val FUNCTION = 2

        //私空间助手
        const val PRIVATE_SPACE_HELP = 10002
    }
}
