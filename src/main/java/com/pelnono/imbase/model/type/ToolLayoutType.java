/*
 * Source-retained int constants for tool layout entries; the values run 2 to 7 plus 100, so lint
 * flags 0, 1 or anything from 8 to 99 where this annotation applies.
 */
package com.pelnono.imbase.model.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ToolLayoutType.APP, ToolLayoutType.DOOR_BAN_QR, ToolLayoutType.GROUP, ToolLayoutType.FAVORITES, ToolLayoutType.CONTACT, ToolLayoutType.ENTERPRISE,ToolLayoutType.PAY})
public @interface ToolLayoutType {
    int APP = 2;// 应用
    int DOOR_BAN_QR = 3;// 门禁扫码
    int GROUP = 4;// 群聊
    int FAVORITES = 5;// 订阅号收藏功能
    int CONTACT = 6;// 联系人
    int ENTERPRISE = 7;// 拓展
    int PAY = 100;// 收款码
}
