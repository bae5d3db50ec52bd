/*
 * Holds a single static setter that writes the accountParam field of an
 * EnterpriseDimissionStaffActivity. It keeps no provider and implements no injector interface.
 */
package com.pelnono.work.ui.activity;

import com.pelnono.work.model.param.AssignedAccountParam;

public final class EnterpriseDimissionStaffActivityMembersInjector {
    public EnterpriseDimissionStaffActivityMembersInjector() {
    }

    public static void injectAccountParam(EnterpriseDimissionStaffActivity instance, AssignedAccountParam accountParam) {
        instance.accountParam = accountParam;
    }
}
