package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalManageListAdapter;
import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;

/**
 * Each setter assigns one non-private field directly, and neither checks for null.
 */
public final class ExternalManageListActivityMembersInjector implements MembersInjector<ExternalManageListActivity> {

    public static void injectAdapter(ExternalManageListActivity instance,
                                     ExternalManageListAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * This is independent of injectAdapter, so the order of the two calls does not matter.
     */
    public static void injectSelectBaseModel(ExternalManageListActivity instance,
                                             SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
}
