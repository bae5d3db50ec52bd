package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

public final class EnterpriseModelStaffHideActivityMembersInjector implements kc.a_2<EnterpriseModelStaffHideActivity> {

    /**
     * Assigns selectBaseModel directly, so the field must stay non-private. A null instance throws
     * NullPointerException.
     */
    public static void injectSelectBaseModel(     //injections for EnterpriseModelStaffHideActivity
            EnterpriseModelStaffHideActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
}
