package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.AddEnterpriseEntity;

import injection.FieldInjector;

public final class EnterpriseManageActivityMembersInjector implements FieldInjector<EnterpriseManageActivity> {
    public EnterpriseManageActivityMembersInjector() {
    }

    public static void injectAddEnterpriseEntity(EnterpriseManageActivity instance, AddEnterpriseEntity addEnterpriseEntity) {
        // Assigns addEnterpriseEntity directly. Null is not rejected, and the latest call wins.
        instance.addEnterpriseEntity = addEnterpriseEntity;
    }
}
