package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

public final class GroupManageSetActivityMembersInjector implements kc.a_2<GroupManageSetActivity> {

    /**
     * Writes the field directly, so it must stay non-private. A null instance throws.
     */
    public static void injectSelectBaseModel(     //injections for GroupManageSetActivity
            GroupManageSetActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
}
