/*
 * Source-retained int constants 1 to 4 that name kinds of update to a chat home list; @IntDef lets
 * lint flag any other int used where this annotation applies.
 */
package com.pelnono.imbase.model.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ChatHomeActionType.UPDATEORADD,
        ChatHomeActionType.REMOVEITEM,
        ChatHomeActionType.UPDATEANDSORT,
        ChatHomeActionType.UPDATESINGLE})
public @interface ChatHomeActionType {
    int UPDATEORADD = 1;
    int REMOVEITEM = 2;
    int UPDATEANDSORT = 3;
    int UPDATESINGLE = 4;
}
