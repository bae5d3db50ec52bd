/*
 * Source-only integer codes for push channel types; -1 marks an unknown type, and the values skip
 * 0, 1 and 8 to 10.
 */
package com.pelnono.im.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description: 厂商ROM类型-PushRomType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PushRomType {
    int ROM_TYPE_UNKOWN = -1;
    int ROM_TYPE_HUAWEI = 2;
    int ROM_TYPE_MIUI = 3;
    int ROM_TYPE_OPPO = 4;
    int ROM_TYPE_VIVO = 5;
    int ROM_TYPE_SAMSUNG = 6;
    int ROM_TYPE_ONEPLUS = 7;
    int ROM_TYPE_JPUSH = 11;
}
