package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;
import com.pelnono.work.model.param.TransferPersonnelsParam;

public final class EnterpriseDepartmentFragmentMembersInjector implements kc.a_2<EnterpriseDepartmentFragment> {

    /**
     * Assigns the field directly, so selectBaseModel must stay non-private. A null instance
     * throws.
     */
    public static void injectSelectBaseModel(     //injections for EnterpriseDepartmentFragment
            EnterpriseDepartmentFragment instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
    /**
     * Same direct assignment. The value is stored as given, null included.
     */
    public static void injectTransferPersonnels(     //injections for EnterpriseDepartmentFragment
            EnterpriseDepartmentFragment instance, TransferPersonnelsParam transferPersonnels) {
        instance.transferPersonnels = transferPersonnels;
    }
}
