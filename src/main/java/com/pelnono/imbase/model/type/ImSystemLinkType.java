/*
 * Source-retained int constants 0 to 3 for the way a system message links onward; lint checks
 * annotated ints against these four values, and the annotation is absent from compiled classes.
 */
package com.pelnono.imbase.model.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description:消息跳转方式
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        ImSystemLinkType.FRIEND_INFO,
        ImSystemLinkType.FRIEND_ADD,
        ImSystemLinkType.GROUP_NOTICE,
        ImSystemLinkType.IM_SYSTEM_TYPE_ENTERPRISE_WELCOME
})
public @interface ImSystemLinkType {
    int FRIEND_INFO = 0;// 好友属性
    int FRIEND_ADD = 1;// 加好友
    int GROUP_NOTICE = 2;// 群相关
    int IM_SYSTEM_TYPE_ENTERPRISE_WELCOME = 3;// 欢迎页
}
