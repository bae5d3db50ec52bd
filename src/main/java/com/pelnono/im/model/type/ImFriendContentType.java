/*
 * Integer codes for friend-related content types; the annotation is kept in source only. Values
 * are not in numeric order, for example 310 is listed before 309.
 */
package com.pelnono.im.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description: 好友-Content类型参数
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImFriendContentType {
    /**
     * Code 11 stands apart from the 300-range friend codes.
     */
    int IM_APP_KICK_OUT = 11;
    int IM_FRIEND_CODE_APPLY = 301;
    int IM_FRIEND_CODE_DEL = 304;
    int IM_FRIEND_CODE_FRIEND_STATUS_UPDATE = 310;
    int IM_FRIEND_CODE_FRIEND_INFO_UPDATE = 309;//刷新好友数据
    int IM_FRIEND_CODE_MODIFYFRIENDGROUP = 365;//修改好友分组
    int IM_FRIEND_CODE_SET_OTHER_REMARK = 366;//设置好友备注
    int IM_USER_VIOLATION = 367;//用户违规广播
    int IM_USER_MESSAGE_GROUP = 368;//多人聊天广播
}
