package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseLoginFriendVerifyActivtyMembersInjector implements FieldInjector<EnterpriseLoginFriendVerifyActivty> {
    public EnterpriseLoginFriendVerifyActivtyMembersInjector() {
    }

    public static void injectRegisterEnterpriseModel(EnterpriseLoginFriendVerifyActivty instance, RegisterEnterpriseModel registerEnterpriseModel) {
        // Requires package access to the field; assigns without a null check, so the last value
        // passed is kept.
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
